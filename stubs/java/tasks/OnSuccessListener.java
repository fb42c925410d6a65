// Stand-in for the Tasks API OnSuccessListener (the same type as app.async.OnSuccessListener).
package tasks;

/**
 * Fixed to Object here, unlike the Tasks API OnSuccessListener, which is generic in its result
 * type.
 */
public interface OnSuccessListener extends app.async.OnSuccessListener<Object> {}
