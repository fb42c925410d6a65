// Stand-in for the Kotlin CoroutineContext, EmptyCoroutineContext and the context plus fold.
package app.coroutines

interface CoroutineContext {
    interface Element : CoroutineContext

    fun <R> fold(initial: R, operation: (R, Element) -> R): R = initial
}

object EmptyCoroutineContext : CoroutineContext

object CoroutineContextOps {
    val plusOperation: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { context, _ -> context }
}
