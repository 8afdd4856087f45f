// Stand-in for AndroidX Media3 (not served here): audio attributes of the ExoPlayer pipeline, which the replacement player does not run.
package androidx.media3.common;

public final class AudioAttributes implements Bundleable {
    /** Restored from a Bundle (minified step a). */
    public static AudioAttributes a(android.os.Bundle bundle) {
        return new AudioAttributes();
    }

}
