/*
 * Abstract dispatcher whose f submits each runnable to its scheduler field with the k_2.g context,
 * so scheduler must be assigned before dispatching.
 */
package app.task2;

import j1.d0_2;
import kotlin.coroutines.CoroutineContext;
import app.task2.b;
import app.task2.k_2;

public abstract class TaskDispatcher extends d0_2 {
    public b scheduler;

    @Override
    public final void f(CoroutineContext context, Runnable action) {
        b scheduler = this.scheduler;
        scheduler.b(action, k_2.g, false);
    }
}
