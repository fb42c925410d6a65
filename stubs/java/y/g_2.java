// Stand-in for the Tasks API OnSuccessListener.
package y;

/**
 * Empty here, unlike the Tasks API OnSuccessListener, which declares onSuccess for the task's
 * result.
 */
public interface g_2 {}
