// Stand-in for the Tasks API SuccessContinuation.
package y;

public interface i_2 {
    /**
     * Not generic and declares no checked exception here, unlike the Tasks API
     * SuccessContinuation.then, which is declared to throw Exception.
     */
    j_2 then(Object result);
}
