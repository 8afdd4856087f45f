// Stand-in for AndroidX Media3 (not served here): the server-side ad insertion source. The replacement player inserts no ads; its minified step has nothing to update.
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.Timeline;

import com.google.common.collect.ImmutableMap;

public final class ServerSideAdInsertionMediaSource {
    public static void a(ServerSideAdInsertionMediaSource source, ImmutableMap<?, ?> adPlaybackStates, Timeline timeline) {
    }
}
