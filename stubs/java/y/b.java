// Stand-in for the Tasks API Continuation.
package y;

public interface b {
    /**
     * Not generic and declares no checked exception here, unlike the Tasks API Continuation.then,
     * which is declared to throw Exception.
     */
    Object then(j_2 task);
}
