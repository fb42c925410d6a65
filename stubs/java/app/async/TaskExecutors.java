// Stand-in for the Tasks API TaskExecutors.
package app.async;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static Executor b;
}
