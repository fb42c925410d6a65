// Stand-in for the Tasks API OnFailureListener.
package app.async;

public interface OnFailureListener {
    void onFailure(Exception e);
}
