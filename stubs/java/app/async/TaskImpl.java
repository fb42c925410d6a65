// Stand-in for the Tasks API task implementation (the same type as y.p_2).
package app.async;

import java.util.List;
import java.util.concurrent.Executor;

public class TaskImpl<T> extends y.p_2 implements Task<T> {
    public boolean canceled;
    public List<CompletionListener> listenerQueue;
    public void flushIfComplete() {}
    public void a(Executor executor, tasks.OnCancelListener listener) {}
    public void setResult(T result) {}
}
