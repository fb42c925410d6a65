// Stand-in for the Guava-like ListenableFuture.
package app.task;

import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {}
