// Stand-in for the Kotlin createCoroutineUnintercepted wrapper with a context.
package app.coroutinestart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineWithContext implements Continuation<Object> {
    public CoroutineWithContext(Continuation completion, CoroutineContext context, Function2 block, Continuation receiver) {}

    /**
     * Returns null here and drops the given context, which Kotlin's wrapper returns.
     */
    @Override
    public CoroutineContext getContext() { return null; }

    @Override
    public void resumeWith(Object result) {}
}
