// Stand-in for the Tasks API OnSuccessListener.
package app.async;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
