/*
 * Maps an integer kind to one of four qualified Executor bindings in a component container and
 * wraps the executor found there in an ExecutorScheduler. create looks the executor up on every
 * call, so each call returns a new scheduler over whatever the container holds. The companion
 * keeps one shared factory per kind.
 */
package app.executors

import app.components.ComponentContainer
import app.components.ComponentFactory
import app.components.Qualified
import app.dispatching.ExecutorScheduler
import app.qualifiers.BackgroundExecutor
import app.qualifiers.BlockingExecutor
import app.qualifiers.LightweightExecutor
import app.qualifiers.UiExecutor
import java.util.concurrent.Executor

// Builds an ExecutorScheduler on the executor registered under the qualifier selected by kind.
class ExecutorFactory(@JvmField val kind: Int) : ComponentFactory {
    /**
     * Kinds 0, 1 and 2 select the background, lightweight and blocking executors. Any other value,
     * including the 3 used by UI, falls through to the UI executor, and the cast throws if the
     * container returns no Executor.
     */
    override fun create(componentContainer: ComponentContainer): Any {
        val executor: Executor
        return when (this.kind) {
            0 -> {
                executor = componentContainer.get(
                    Qualified(
                        BackgroundExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
                ExecutorScheduler(executor)
            }

            1 -> {
                executor = componentContainer.get(
                    Qualified(
                        LightweightExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
                ExecutorScheduler(executor)
            }

            2 -> {
                executor = componentContainer.get(
                    Qualified(
                        BlockingExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
                ExecutorScheduler(executor)
            }

            else -> {
                executor = componentContainer.get(
                    Qualified(
                        UiExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
                ExecutorScheduler(executor)
            }
        }
    }

    /**
     * Each constant's kind matches a branch in create: 0 background, 1 lightweight, 2 blocking and
     * 3 UI.
     */
    companion object {
        @JvmField
        val BACKGROUND: ExecutorFactory = ExecutorFactory(0)
        @JvmField
        val BLOCKING: ExecutorFactory = ExecutorFactory(2)
        @JvmField
        val LIGHTWEIGHT: ExecutorFactory = ExecutorFactory(1)
        @JvmField
        val UI: ExecutorFactory = ExecutorFactory(3)
    }
}
