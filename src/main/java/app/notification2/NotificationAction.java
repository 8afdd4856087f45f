/*
 * Holds one notification action: a fixed icon resource and title, a text that can be changed
 * later, and an enabled flag that starts true.
 */
package app.notification2;

import androidx.annotation.DrawableRes;

public final class NotificationAction {
    public boolean enabled = true;
    @DrawableRes public final int iconRes;
    public final String title;
    public String text;

    public NotificationAction(@DrawableRes int iconRes, String title, String text) {
        this.iconRes = iconRes;
        this.title = title;
        this.text = text;
    }
}
