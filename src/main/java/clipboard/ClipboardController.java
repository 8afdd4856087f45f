package clipboard;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.notification.ChannelUtils;

import logging.Logger2;

import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.main.ui.activity.LandingActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Watches the system clipboard while the clipboard manager is on ("clipboard_manager_enabled",
 * default on) and records every new clip in the history. With "clipboard_change_notification_enabled"
 * a notification tells of the change; "clipboard_privacy_reminder_enabled" (default on) lets the
 * security scan warn about text left in the clipboard.
 */
public final class ClipboardController {
    public static final Logger2 LOGGER = Logger2.create(ClipboardController.class);

    public static final int CHANGE_NOTIFICATION_ID = 190315;

    private static volatile ClipboardController instance;

    public final Context context;

    public final ClipboardManager clipboardManager;

    public boolean isMonitoring;

    public final ClipboardManager.OnPrimaryClipChangedListener clipChangedListener = this::onPrimaryClipChanged;

    private ClipboardController(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.clipboardManager = (ClipboardManager) this.context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardController getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardController.class) {
                if (instance == null) {
                    instance = new ClipboardController(context);
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
    }

    /**
     * Whether the clipboard manager records clips (on unless turned off in its settings).
     */
    public final boolean isEnabled() {
        SharedPreferences preferences = preferences();
        return preferences == null || preferences.getBoolean("clipboard_manager_enabled", true);
    }

    /**
     * Whether the privacy reminder is on: the security scan then reports text left in the
     * clipboard.
     */
    public final boolean isFeatureEnabled() {
        SharedPreferences preferences = preferences();
        return preferences == null || preferences.getBoolean("clipboard_privacy_reminder_enabled", true);
    }

    public final boolean isChangeNotificationEnabled() {
        SharedPreferences preferences = preferences();
        return preferences != null && preferences.getBoolean("clipboard_change_notification_enabled", false);
    }

    /**
     * Starts listening to clipboard changes on the main thread; a second call does nothing.
     */
    public final void startMonitor() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::startMonitor);
            return;
        }
        if (isMonitoring || clipboardManager == null) {
            return;
        }
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener);
        isMonitoring = true;
        LOGGER.debug("Clipboard monitor started");
    }

    /**
     * Starts the monitor when the clipboard manager is on.
     */
    public final void startMonitorIfEnabled() {
        if (isEnabled()) {
            startMonitor();
        }
    }

    /**
     * The text of the current clip, or null when the clipboard is empty.
     */
    public final String getClipboardText() {
        if (clipboardManager == null) {
            return null;
        }
        ClipData clipData;
        try {
            clipData = clipboardManager.getPrimaryClip();
        } catch (SecurityException e) {
            LOGGER.error("Cannot read the clipboard", e);
            return null;
        }
        if (clipData == null || clipData.getItemCount() <= 0) {
            return null;
        }
        CharSequence text = clipData.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString();
    }

    /**
     * Puts the text into the clipboard as its current clip.
     */
    public final void setClipboardText(String text) {
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
        }
    }

    /**
     * Empties the clipboard.
     */
    public final void clearClipboard() {
        if (clipboardManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboardManager.clearPrimaryClip();
        } else {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    /**
     * Records the new clip unless it is empty or the same text as the newest recorded one.
     */
    public final void onPrimaryClipChanged() {
        if (!isEnabled()) {
            return;
        }
        String text = getClipboardText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardRepository repository = ClipboardRepository.getInstance(context);
        repository.executor.execute(() -> {
            if (text.equals(repository.getLatestClipText())) {
                return;
            }
            repository.addClipContent(new ClipContent(System.currentTimeMillis(), text));
            if (isChangeNotificationEnabled()) {
                showChangeNotification(text);
            }
        });
    }

    /**
     * Tells of the clipboard change; a tap opens the clipboard manager.
     */
    public final void showChangeNotification(String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelUtils.createReminderChannel(context.getString(R.string.channel_name_optimize_reminder));
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "Notification");
        intent.putExtra("to_feature", "clipboard_manager");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, CHANGE_NOTIFICATION_ID, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "optimization_reminder_important")
                .setSmallIcon(R.drawable.keep_ic_notification)
                .setContentTitle(context.getString(R.string.notification_title_clipboard_changed))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setWhen(System.currentTimeMillis());
        manager.notify(CHANGE_NOTIFICATION_ID, builder.build());
    }

    public final void cancelChangeNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(CHANGE_NOTIFICATION_ID);
        }
    }
}
