/*
 * Mutable holder of values for one notification; only the content title and text are fixed at
 * construction, everything else is assigned later, and visible starts true.
 */
package app.notification2;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public final class NotificationData {
    public String summary;
    public boolean visible = true;
    public Bitmap largeIcon;
    @DrawableRes public int smallIconRes;
    @NonNull public final CharSequence contentTitle;
    @NonNull public final CharSequence contentText;
    public String subtitle;
    public Bundle extras;
    public Bitmap picture;
    @DrawableRes public int actionIconRes;

    /**
     * contentText is taken as a String but kept in a CharSequence field.
     */
    public NotificationData(@NonNull CharSequence contentTitle, @NonNull String contentText) {
        this.contentTitle = contentTitle;
        this.contentText = contentText;
    }
}
