// Stand-in for the Guava-like Uninterruptibles.
package s1;

import java.util.concurrent.ExecutionException;

public final class b {
    public static Object h(app.task.b future) throws ExecutionException { return null; }
}
