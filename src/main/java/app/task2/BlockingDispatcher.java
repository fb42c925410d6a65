/*
 * Singleton dispatcher whose f hands every runnable to the scheduler of d_2.d, tagged with the
 * k_2.h task context and a false flag.
 */
package app.task2;

import j1.n_2;
import kotlin.coroutines.CoroutineContext;
import app.task2.b;
import app.task2.d_2;
import app.task2.k_2;

public final class BlockingDispatcher extends n_2 {
    public static final BlockingDispatcher instance = new BlockingDispatcher();

    @Override
    public final void f(CoroutineContext context, Runnable runnable) {
        TaskDispatcher taskDispatcher = d_2.d;
        TaskContext taskContext = k_2.h;
        b scheduler = taskDispatcher.scheduler;
        scheduler.b(runnable, taskContext, false);
    }
}
