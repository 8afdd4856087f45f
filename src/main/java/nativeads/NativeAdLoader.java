package nativeads;

import com.google.android.gms.ads.nativead.NativeAd;

import logging.Logger2;

/**
 * Holds a native ad loaded from AdMob until a waiting presenter takes it.
 */
public class NativeAdLoader {
    public static final Logger2 LOG = new Logger2("NativeAdLoader");

    public NativeAd nativeAd;
    public boolean loading;
    public Callback callback;

    /** Drops the loaded ad and stops waiting for one. */
    public void clear() {
        nativeAd = null;
        loading = false;
    }

    public interface Callback {
        void onLoaded();
    }
}
