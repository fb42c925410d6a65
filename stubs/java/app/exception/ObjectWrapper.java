// Stand-in for the dynamite IObjectWrapper.
package app.exception;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {}
