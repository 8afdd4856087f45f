package app.appopen;

import android.content.Context;

import com.velvotra.core.AdsManager;

import logging.Logger2;

public class AdMarkerImpl implements AdsManager.AdMarker {
    public final Context context;

    // Reads a Logger2 static so that its class is initialized first
    static {
        String tag = Logger2.defaultTag;
    }

    public AdMarkerImpl(Context context) {
        this.context = context.getApplicationContext();
        // Called only for its side effect. The returned instance is not kept.
        AdsManager.getInstance();
    }
}
