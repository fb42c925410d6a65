// Stand-in for the Tasks API continuation listener.
package y;

import java.util.concurrent.Executor;

public class m_2 implements g_2, d_2 {
    public Object b;
    public Object d;
    public m_2(Executor executor, d_2 listener) {}
    public m_2(Executor executor, g_2 listener) {}
    public void b() {}
    public void onFailure(Exception e) {}
}
