// Stand-in for the kotlinx.coroutines task-context constants.
package app.task2;

public final class k_2 {
    public static TaskContext g;
    public static TaskContext h;
}
