/*
 * Wraps a plain Runnable as a Task so it carries a submission time and a TaskContext. run
 * delegates to the wrapped block. toString prints the block's class, q_2.d of the block, the time
 * and the context.
 */
package app.task2;

import j1.q_2;

public final class RunnableTask extends Task {
    public final Runnable block;

    public RunnableTask(Runnable runnable, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = runnable;
    }

    @Override
    public final void run() {
        try {
            this.block.run();
        } finally {
            // Runs in finally, after the block completes or throws; it only reads taskContext.
            this.taskContext.getClass();
        }
    }

    @Override
    public final String toString() {
        Runnable runnable = this.block;
        return "Task[" + runnable.getClass().getSimpleName() + "@" + q_2.d(runnable) + ", " + this.submissionTime + ", " + this.taskContext + "]";
    }
}
