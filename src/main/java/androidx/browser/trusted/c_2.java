/*
 * Builds a NotificationChannel with the given id and name at importance 3, which is
 * IMPORTANCE_DEFAULT.
 */
package androidx.browser.trusted;

import android.app.NotificationChannel;

public final class c_2 {
    public static NotificationChannel a(String str, CharSequence charSequence) {
        return new NotificationChannel(str, charSequence, 3);
    }
}
