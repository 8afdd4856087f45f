// Stand-in for AndroidX Media3 (not served here): the tracks of the current media.
package androidx.media3.common;

public final class Tracks {
}
