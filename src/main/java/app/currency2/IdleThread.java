/*
 * A thread that does no work and only parks until it is interrupted.
 */
package app.currency2;

import android.os.Process;

public final class IdleThread extends Thread {
    public IdleThread(ThreadGroup group, String id) {
        super(group, id);
    }
    
    // Waits at the lowest priority until the thread is interrupted
    public final void run() {
        // 19 is Android's lowest thread priority, so this thread yields to all other work.
        Process.setThreadPriority(19);
        
        synchronized (this) {
            try {
                // wait() can return spuriously, so the loop waits again; only an interrupt ends
                // run.
                while (true) {
                    wait();
                }
            }
            
            catch (InterruptedException ignored) {}
        }
    }
}
