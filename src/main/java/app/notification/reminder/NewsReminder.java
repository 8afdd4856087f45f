/*
 * Posts a news item as a notification with no interval limit, using either the item passed in or
 * the pending item loaded from NewsStore. shouldRemind loads and caches the pending item in
 * newsInput, buildContent turns it into notification data with the item's link and tracking fields
 * as extras and an optional picture, and a successful send clears the pending item so it is not
 * posted again. The delayed flag goes into both the extras and the shown event.
 */
package app.notification.reminder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

import analytics.AnalyticsManager;
import app.notification2.NotificationData;
import common.NewsItem;
import config.RemoteConfig;
import imageload.GlideRequest;
import imageloader.ImageLoader;
import logging.Logger2;
import news.NewsStore;

import phone.master.clean.battery.antivirus.ora.R;

public final class NewsReminder extends NotificationReminder {
    public static final Logger2 logger = Logger2.forClass(NewsReminder.class);
    /**
     * Reported as is_delayed in the click extras and in the shown event.
     */
    public final boolean delayed;
    /**
     * Cached item; when none was given it stays null until shouldRemind or buildContent loads it
     * from NewsStore.
     */
    public NewsItem newsInput;

    /* 新闻资讯的提醒，没有时间间隔的限制。
     */
    public NewsReminder(final Context context, final NewsItem lastNewsInput, final boolean delayed) {
        super(context, true);
        this.newsInput = lastNewsInput;
        this.delayed = delayed;
    }

    public NewsReminder(final Context context) {
        super(context, true);
        // newsInput is left null here, so the pending item is fetched on first use.
        this.delayed = true;
    }

    @Override
    public final boolean shouldRemind() {
        if (!isEnabled()) {
            return false;
        }
        if (this.newsInput == null) {
            this.newsInput = NewsStore.getPendingNews(this.context);
        }
        return this.newsInput != null;
    }

    @Override
    public final boolean sendNotification() {
        final boolean succeed = super.sendNotification();
        if (succeed) {
            // Clearing only after a post lets a failed attempt retry the same item; this instance
            // still holds its cached copy.
            NewsStore.setPendingNews(this.context, null);
        }
        return succeed;
    }

    @Override
    public final int getNotificationId() {
        return 230531;
    }

    @Override
    public final String getTypeName() {
        return "News";
    }

    @Override
    public final NotificationData buildContent() {
        if (this.newsInput == null) {
            this.newsInput = NewsStore.getPendingNews(this.context);
        }
        if (this.newsInput == null) {
            logger.warn("==> getNotificationRemindInput: please use method[shouldRemind] to check should show this remind ", null);
            return null;
        }
        NotificationData notificationData = new NotificationData((String) this.newsInput.title,
                (String) this.newsInput.description);
        // false makes NotificationReminder use the plain system layout with an optional big
        // picture instead of the custom views.
        notificationData.visible = false;
        notificationData.actionIconRes = R.drawable.keep_ic_notification;
        notificationData.summary = "news";
        final Bundle extraBundle = new Bundle();
        extraBundle.putString("news://news_title", (String) this.newsInput.title);
        extraBundle.putString("news://contnet_url", (String) this.newsInput.contentUrl);
        extraBundle.putString("news://tracking_id", (String) this.newsInput.trackingId);
        extraBundle.putBoolean("news://is_delayed", this.delayed);
        notificationData.extras = extraBundle;
        if ((String) this.newsInput.imageUrl != null) {
            try {
                GlideRequest<Bitmap> request = (GlideRequest<Bitmap>) ImageLoader
                        .with(this.context).asBitmap().load((String) this.newsInput.imageUrl);
                // 图片加载超时 5000 毫秒
                request = (GlideRequest<Bitmap>) request.set(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT, 5000);
                // Integer.MIN_VALUE for both sizes is Glide's original-size value; get blocks the
                // calling thread until the image loads, fails or the 5000 ms HTTP timeout passes.
                final com.bumptech.glide.request.FutureTarget<Bitmap> futureTarget = request.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                final Bitmap bitmap = futureTarget.get();
                if (bitmap != null) {
                    notificationData.largeIcon = bitmap;
                }
            } catch (final ExecutionException | InterruptedException e) {
                // A failed image is logged and the notification is still built, just without a
                // picture.
                logger.error("==> getNotificationRemindInput ", e);
            }
        }
        return notificationData;
    }

    @Override
    public final void trackShown() {
        AnalyticsManager.getInstance().sendEvent("notification_reminder",
                new HashMap<String, Object>() {{
                    put("content_type", "News");
                    // Uses the literal type name instead of getTypeName and adds the delay flag to
                    // the event.
                    put("is_delayed",delayed);
                }});
    }

    @Override
    public final boolean isEnabled() {
        return RemoteConfig.getInstance().getBoolean("notify", "IsNewsNotificationEnabled", false);
    }
}
