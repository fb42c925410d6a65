// Stand-in for the Kotlin coroutine context's plus fold.
package app.coroutines

import kotlin.coroutines.CoroutineContext

object CoroutineContextOps {
    val plusOperation: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext = { context, _ -> context }
}
