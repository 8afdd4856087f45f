package ua;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * Accept button of a web page's geolocation prompt: allows the origin, without remembering it.
 */
public final class ClickAction implements DialogInterface.OnClickListener {
    public final int flags;
    public final GeolocationPermissions.Callback callback;
    public final String origin;

    public ClickAction(int flags, GeolocationPermissions.Callback callback, String origin) {
        this.flags = flags;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, true, false);
    }
}
