// Stand-in for the Tasks API OnCompleteListener.
package y;

public interface e_2 {
    void onComplete(j_2 task);
}
