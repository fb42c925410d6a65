// Stand-in for the kotlinx.coroutines CoroutineScheduler.
package app.task2;

public class b {
    public void b(Runnable block, TaskContext context, boolean tailDispatch) {}
}
