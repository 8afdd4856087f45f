// Stand-in for Meta Audience Network (audience-network-sdk, an ad SDK not used here): the media view of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }
}
