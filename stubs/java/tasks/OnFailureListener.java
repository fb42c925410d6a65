// Stand-in for the Tasks API OnFailureListener (the same type as app.async.OnFailureListener).
package tasks;

public interface OnFailureListener extends app.async.OnFailureListener {}
