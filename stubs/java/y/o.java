// Stand-in for the Tasks API main-thread executor.
package y;

import java.util.concurrent.Executor;

public interface o extends Executor {}
