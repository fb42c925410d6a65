// Stand-in for the Kotlin SuspendLambda.
package app.continuations;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda {
    public Continuation<Object> create(Object value, Continuation<?> completion) { return null; }
}
