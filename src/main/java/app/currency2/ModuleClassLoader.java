/*
 * A class loader that tries its own dex path before delegating to its parent, except for framework
 * packages.
 */
package app.currency2;

import dalvik.system.PathClassLoader;

public final class ModuleClassLoader extends PathClassLoader {

    public ModuleClassLoader (String dexPath, ClassLoader parent) {
        super (dexPath, parent);
    }

    // Looks in its own path first, except for framework classes
    public final Class loadClass (String name, boolean resolve) throws ClassNotFoundException {
        // Names under java. and android. always go straight to the parent. For example, app.X is
        // searched in dexPath first, and the normal lookup runs only if findClass fails. The
        // resolve flag is not used on the first path.
        if (!name.startsWith ("java.") && !name.startsWith ("android."))
            try {
                Class cls = findClass (name);
                return cls;
            } catch (ClassNotFoundException ignored) {}
    
        return super.loadClass (name, resolve);
    }
    
}
