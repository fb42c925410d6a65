/*
 * Looks up a named module's local and remote version numbers for a given Context.
 */
package app.currency2;

import android.content.Context;

public interface ModuleLoader {

    int getLocalVersion (Context context, String moduleName, boolean flag);

    int getRemoteVersion (Context context, String moduleName);
    
}
