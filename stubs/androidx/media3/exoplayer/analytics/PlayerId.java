// Stand-in for AndroidX Media3 (not served here): the id of a player instance.
package androidx.media3.exoplayer.analytics;

public final class PlayerId {
}
