// Stand-in for AndroidX Media3 (media3, not served here): a playable source for one media item.
package androidx.media3.exoplayer.source;

import androidx.media3.common.MediaItem;

public interface MediaSource {
    MediaItem getMediaItem();
}
