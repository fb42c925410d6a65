// Stand-in for the Tasks API OnCanceledListener.
package tasks;

public interface OnCancelListener {
    /**
     * The Tasks API OnCanceledListener names this method onCanceled, not onCancel.
     */
    void onCancel();
}
