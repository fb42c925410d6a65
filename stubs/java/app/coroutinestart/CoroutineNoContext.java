// Stand-in for the Kotlin createCoroutineUnintercepted wrapper without a context.
package app.coroutinestart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CoroutineNoContext implements Continuation<Object> {
    public CoroutineNoContext(Function2 block, Continuation completion, Continuation receiver) {}

    /**
     * Returns null here, unlike Kotlin's wrapper, which reports EmptyCoroutineContext.
     */
    @Override
    public CoroutineContext getContext() { return null; }

    @Override
    public void resumeWith(Object result) {}
}
