// Compile-only stand-in for the measurement SDK's measurement service binder (f0_2).
package measurement;
public interface f0_2 {
    void g(long id, String name, String className, String packageName) throws android.os.RemoteException;
}
