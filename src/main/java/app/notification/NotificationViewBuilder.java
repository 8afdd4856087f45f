/*
 * Fills a custom notification layout from a NotificationData and returns its RemoteViews. Each
 * optional field either sets its view or, when empty or null, hides the view or falls back, so one
 * layout serves partial data. A new RemoteViews is made on every call, so any view not touched
 * here keeps the layout's own defaults.
 */
package app.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import app.notification2.NotificationData;

import com.applovin.mediation.adapters.google.R;

public final class NotificationViewBuilder {
    public static RemoteViews buildRemoteViews(@LayoutRes int layoutRes, Context context, NotificationData notificationData) {
        // The layout is inflated against this app's package, so layoutRes must be one of its
        // layouts.
        RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(), layoutRes);
        CharSequence title = notificationData.contentTitle;
        // TextUtils.isEmpty treats null and zero-length text alike, so both hide the title instead
        // of leaving a blank line.
        if (!TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(R.id.tv_title, title);
        } else {
            remoteViews.setViewVisibility(R.id.tv_title, View.GONE);
        }
        CharSequence content = notificationData.contentText;
        if (!TextUtils.isEmpty(content)) {
            remoteViews.setTextViewText(phone.master.clean.battery.antivirus.ora.R.id.tv_content, content);
        } else {
            remoteViews.setViewVisibility(phone.master.clean.battery.antivirus.ora.R.id.tv_content, View.GONE);
        }
        // A large icon bitmap wins; without one, the small icon resource fills the same view, so
        // the logo is always set.
        Bitmap largeIcon = notificationData.largeIcon;
        if (largeIcon != null) {
            remoteViews.setImageViewBitmap(phone.master.clean.battery.antivirus.ora.R.id.iv_logo, largeIcon);
        } else {
            remoteViews.setImageViewResource(phone.master.clean.battery.antivirus.ora.R.id.iv_logo, notificationData.smallIconRes);
        }
        Bitmap picture = notificationData.picture;
        // There is no else branch, so without a picture iv_sub_logo keeps whatever the layout
        // defines.
        if (picture != null) {
            remoteViews.setImageViewBitmap(phone.master.clean.battery.antivirus.ora.R.id.iv_sub_logo, picture);
        }
        // The subtitle becomes the action button's text, and an empty subtitle removes the button.
        if (TextUtils.isEmpty(notificationData.subtitle)) {
            remoteViews.setViewVisibility(phone.master.clean.battery.antivirus.ora.R.id.btn_action, View.GONE);
        } else {
            remoteViews.setTextViewText(phone.master.clean.battery.antivirus.ora.R.id.btn_action, notificationData.subtitle);
        }
        // The icon frame is only shown before Android 12.
        remoteViews.setViewVisibility(phone.master.clean.battery.antivirus.ora.R.id.fl_icon, Build.VERSION.SDK_INT < 31 ? 0 : 8);
        return remoteViews;
    }
}
