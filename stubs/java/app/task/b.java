// Stand-in for the Guava-like AbstractFuture.
package app.task;

public class b {}
