/*
 * Base for runnables that carry a mutable submission time and a TaskContext, whose mode WorkQueue
 * reads to classify them.
 */
package app.task2;

public abstract class Task implements Runnable {
    public long submissionTime;
    public TaskContext taskContext;

    public Task(long submissionTime, TaskContext taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
