// Stand-in for AndroidX Media3 (not served here): the tracks of the current media.
package androidx.media3.common;

public final class Tracks implements Bundleable {
    /** Restored from a Bundle (minified step a): the replacement player keeps no track lists. */
    public static Tracks a(android.os.Bundle bundle) {
        return new Tracks();
    }

}
