// Stand-in for the Firebase executor-backed Scheduler.
package app.dispatching;

import java.util.concurrent.Executor;

public class ExecutorScheduler {
    public ExecutorScheduler(Executor executor) {}
}
