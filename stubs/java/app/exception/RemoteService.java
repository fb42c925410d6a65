// Stand-in for the remote service binder interface.
package app.exception;

import android.os.IInterface;

public interface RemoteService extends IInterface {}
