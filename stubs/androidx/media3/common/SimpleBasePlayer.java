// Stand-in for AndroidX Media3 (not served here): the simple base player; the replacement player does not build on it, so its dispatch step has nothing to report.
package androidx.media3.common;

public abstract class SimpleBasePlayer {
    public static void x(Tracks tracks, Player.Listener listener) {
    }
}
