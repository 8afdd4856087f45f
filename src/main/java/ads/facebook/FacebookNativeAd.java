package ads.facebook;

import androidx.annotation.Nullable;

import com.facebook.ads.MediaView;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/**
 * A Meta Audience Network native ad served through mediation. Its media view reports video events through
 * FacebookVideoListener; adCallback is set once the ad has been handed to the mediation SDK.
 */
public final class FacebookNativeAd {
    @Nullable
    public MediationNativeAdCallback adCallback;
    @Nullable
    public MediaView mediaView;

    /** Listens to the video of the media view. */
    public void attachMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
        mediaView.setListener(new FacebookVideoListener(this));
    }
}
