/*
 * Static helpers that each wrap one Android framework call with fixed arguments: a MediaPlayer
 * seek, a WebSettings flag, two notification channels with fixed ids, a ContentResolver query that
 * takes a Bundle, and a receiver registration with a flags argument. Every overload used here was
 * added in API level 26, so these helpers can only run on that level or newer.
 */
package androidx.media3.exoplayer.video;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;

public final class a_2 {

    public static void l(MediaPlayer mediaPlayer, long position) {
        // Mode 0 seeks to the previous sync frame.
        mediaPlayer.seekTo(position, 0);
    }

    public static void m(WebSettings webSettings) {
        webSettings.setSafeBrowsingEnabled(false);
    }

    /**
     * The channel id is a constant, so every call builds a channel with the same id; only the
     * visible name changes.
     */
    public static NotificationChannel r(String name) {
        // Importance 3 is the default level.
        return new NotificationChannel("fcm_fallback_notification_channel", name, 3);
    }

    public static NotificationChannel c(String name) {
        // Importance 2 is the low level.
        return new NotificationChannel("playcore-assetpacks-service-notification-channel", name, 2);
    }

    /**
     * This overload takes query arguments in a Bundle in place of a selection string, and the
     * trailing null means no cancellation signal; the platform call may return a null cursor.
     */
    public static Cursor e(ContentResolver contentResolver, Uri uri, String[] projection, Bundle bundle) {
        return contentResolver.query(uri, projection, bundle, null);
    }

    public static void k(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Flag 4 registers the receiver as not exported.
        context.registerReceiver(broadcastReceiver, intentFilter, 4);
    }
}
