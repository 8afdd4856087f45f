package androidx.constraintlayout.core.state;

import android.app.Activity;

import app.common.util.UiUtils;
import com.velvotra.core.AdsManager;

/**
 * Shared interstitial callback; {@code mode} selects what happens when the ad is shown or skipped.
 */
public final class e_2 implements UiUtils.AdShowCallback, storage.LocalEventStore.CursorMapper {
    public final int mode;

    public e_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onAdShown(Activity activity, String placementId) {
        switch (mode) {
            case 23:
                // Big files after a delete: the interstitial shows over the list, which stays.
                AdsManager.getInstance().showInterstitialAd(activity, placementId, null);
                return;
            default:
                break;
        }
    }

    /**
     * Mode 18: the payload rows of one event (column 0 "bytes", in sequence order) joined into one
     * byte array.
     */
    @Override
    public final Object apply(Object cursorObject) {
        android.database.Cursor cursor = (android.database.Cursor) cursorObject;
        java.util.ArrayList<byte[]> parts = new java.util.ArrayList<>();
        int total = 0;
        while (cursor.moveToNext()) {
            byte[] part = cursor.getBlob(0);
            parts.add(part);
            total += part.length;
        }
        byte[] bytes = new byte[total];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, bytes, offset, part.length);
            offset += part.length;
        }
        return bytes;
    }

    @Override
    public final void onAdSkipped(Activity activity) {
        // Nothing follows a skipped ad in these modes.
    }
}
