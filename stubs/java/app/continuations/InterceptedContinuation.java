// Stand-in for the Kotlin ContinuationImpl.
package app.continuations;

import kotlin.coroutines.Continuation;

public abstract class InterceptedContinuation implements Continuation<Object> {
    public Continuation<?> intercepted() { return null; }
}
