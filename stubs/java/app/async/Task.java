// Stand-in for the Tasks API Task.
package app.async;

public interface Task<T> {
    /**
     * These defaults report a task that never finishes, unlike the Tasks API, where a finished
     * task reports its outcome.
     */
    default boolean isComplete() { return false; }
    default boolean isSuccessful() { return false; }
    default T getResult() { return null; }
    default Exception getException() { return null; }
}
