package ua;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Decline button of a web page's geolocation prompt: denies the origin, without remembering it.
 */
public final class GeolocationDeclineAction implements DialogInterface.OnClickListener {
    public final int flags;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public GeolocationDeclineAction(int flags, GeolocationPermissions.Callback callback, String origin) {
        this.flags = flags;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, false, false);
    }
}
