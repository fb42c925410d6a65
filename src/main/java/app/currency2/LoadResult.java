/*
 * A plain record of a local version, a remote version and a load mode, all zero until they are
 * set.
 */
package app.currency2;

public final class LoadResult {

    public int localVersion = 0;
    public int remoteVersion = 0;
    public int loadMode = 0;
    
}
