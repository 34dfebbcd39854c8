/*
 * Loads a native library by name; a failure may throw UnsatisfiedLinkError or SecurityException.
 */
package tv.danmaku.ijk.media.v5player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
