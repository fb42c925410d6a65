// Stand-in for the Tasks API OnCanceledListener.
package y;

/**
 * Empty here, unlike the Tasks API OnCanceledListener, which declares onCanceled().
 */
public interface d_2 {}
