// Stand-in for the dynamite module VersionPolicy.IVersions.
package s;

import android.content.Context;

public interface b {
    int a(Context context, String moduleId, boolean flag);
    int b(Context context, String moduleId);
}
