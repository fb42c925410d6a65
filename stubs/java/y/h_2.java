// Stand-in for the Tasks API RuntimeExecutionException.
package y;

/**
 * Has only a no-argument constructor here, unlike the Tasks API RuntimeExecutionException, which
 * is built with the failure as its cause.
 */
public class h_2 extends RuntimeException {}
