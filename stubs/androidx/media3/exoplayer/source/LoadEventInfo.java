// Stand-in for AndroidX Media3 (not served here): information about a load.
package androidx.media3.exoplayer.source;

public final class LoadEventInfo {
}
