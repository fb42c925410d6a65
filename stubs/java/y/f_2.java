// Stand-in for the Tasks API OnFailureListener.
package y;

public interface f_2 {
    void onFailure(Exception e);
}
