/*
 * Holds an integer mode, and WorkQueue treats mode 1 as blocking. Through s.b, a always answers 0
 * and b answers the mode.
 */
package app.task2;

import android.content.Context;

public final class TaskContext implements s.b {
    public final int mode;

    public TaskContext(int mode) {
        this.mode = mode;
    }

    @Override
    public int a(Context context, String moduleName, boolean flag) {
        return 0;
    }

    @Override
    public int b(Context context, String moduleName) {
        return this.mode;
    }
}
