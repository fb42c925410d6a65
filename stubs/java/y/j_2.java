// Stand-in for the Tasks API Task.
package y;

import java.util.concurrent.Executor;

public class j_2 {
    public Exception c() { return null; }
    public Object d() { return null; }
    public j_2 a(Executor executor, d_2 listener) { return null; }
}
