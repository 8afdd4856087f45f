/*
 * Holds the process-wide state of a tip shown over other apps: its overlay view, a home-key
 * receiver, a screen-off receiver, and a countdown timer with its task. clearIndicator tears down
 * each piece and sets its field to null, so repeated calls are harmless and any trigger can run
 * it. Both receivers, ClearOverlayTask and GuideDialogClickListener call it.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import logging.Logger2;

import java.util.Timer;

public final class TipIndicator {

    public static final Logger2 LOG = new Logger2("TipIndicator");

    /**
     * Computed once at class load, which also makes PermissionManager pick and cache the vendor
     * implementation.
     */
    public static final int overlayWindowType = PermissionManager.getSystemImpl().getOverlayWindowType();

    @SuppressLint("StaticFieldLeak")
    public static View overlayView;

    public static HomeKeyReceiver homeKeyReceiver;
    public static ScreenOffReceiver screenOffReceiver;
    public static Timer countDownTimer;
    public static ClearOverlayTask countDownTask;

    public static final class TipConfig {
        public final int typeId;

        public TipConfig(int typeId) {
            this.typeId = typeId;
        }

    }

    public interface TipDismissListener {
    }

    public static void clearIndicator(Context context) {
        // A null context returns without touching any state.
        if (context == null) return;

        Context appContext = context.getApplicationContext();

        if (null != homeKeyReceiver) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException; the
            // exception is logged and the field is still cleared.
            try {
                appContext.unregisterReceiver(homeKeyReceiver);
            } catch (IllegalArgumentException e) {
                LOG.e(null, e);
            }
            homeKeyReceiver = null;
        }

        if (null != screenOffReceiver) {
            try {
                appContext.unregisterReceiver(screenOffReceiver);
            } catch (IllegalArgumentException e) {
                LOG.e(null, e);
            }
            screenOffReceiver = null;
        }

        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        // removeView on a view that is no longer attached throws IllegalArgumentException, which
        // is logged; overlayView is set to null either way.
        if (overlayView != null && wm != null) {
            try {
                wm.removeView(overlayView);
            } catch (IllegalArgumentException e) {
                LOG.e(null, e);
            }
        }
        overlayView = null;

        try {
            if (countDownTask != null) {
                countDownTask = null;
            }
            if (countDownTimer != null) {
                // Cancelling the Timer also drops any task still scheduled on it.
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } catch (Exception e) {
            LOG.e("TipIndicator clearCountDown failed", e);
        }
    }

    public static final class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only a close-system-dialogs broadcast whose reason extra is exactly homekey clears
            // the tip; any other reason is ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equalsIgnoreCase(action)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null && reason.equals("homekey")) {
                    clearIndicator(context);
                }
            }
        }
    }

    public static final class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            clearIndicator(context);
        }
    }
}
