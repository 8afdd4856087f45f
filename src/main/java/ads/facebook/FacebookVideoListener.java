/*
 * Forwards the end of a native ad's video to that ad's callback. The other media view events are
 * received and ignored.
 */
package ads.facebook;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

public final class FacebookVideoListener implements MediaViewListener {

    /**
     * Its adCallback field is read at each completion, not at construction, so a callback set
     * after this listener is built is still used.
     */
    public final FacebookNativeAd nativeAd;

    public FacebookVideoListener(FacebookNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override public void onVolumeChange(MediaView mediaView, float volume) {

    }

    @Override public void onPause(MediaView mediaView) {

    }

    @Override public void onPlay(MediaView mediaView) {

    }

    @Override public void onFullscreenBackground(MediaView mediaView) {

    }

    @Override public void onFullscreenForeground(MediaView mediaView) {

    }

    @Override public void onEnterFullscreen(MediaView mediaView) {

    }

    @Override public void onExitFullscreen(MediaView mediaView) {

    }

    /**
     * Called when the video has ended.
     *
     * @param mediaView Facebook MediaView.
     */
    @Override
    public void onComplete(MediaView mediaView) {
        // The callback may not be set yet, in which case the completion event is dropped.
        if (nativeAd.adCallback != null) {
            nativeAd.adCallback.onVideoComplete();
        }
    }
}
