// Stand-in for the kotlinx.coroutines DefaultScheduler holder.
package app.task2;

public final class d_2 {
    public static TaskDispatcher d;
}
