package app.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import baseui.BaseActivity;

import java.util.Date;
import java.util.Locale;

import logging.Logger2;

/**
 * Screen helpers: the interstitial ad decision before leaving a screen, a fast scroller for long
 * lists, and the formatting of sizes, durations and dates.
 */
public final class UiUtils {
    public static final Logger2 LOG = Logger2.create(UiUtils.class);

    private UiUtils() {
    }

    /**
     * Told whether an interstitial can be shown for the scene: onAdShown when one is loaded (the
     * caller then shows it), onAdSkipped when not.
     */
    public interface AdShowCallback {
        void onAdShown(Activity activity, String scene);

        void onAdSkipped(Activity activity);
    }

    /**
     * The same decision under other names.
     */
    public interface InterstitialCallback {
        void onReadyToShowAd(Activity activity, String scene);

        void onNoAdToShow(Activity activity);
    }

    private static boolean canShowInterstitial(Activity activity, String scene) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            LOG.debug("Activity is finishing, skip interstitial " + scene);
            return false;
        }
        if (activity instanceof BaseActivity && !((BaseActivity) activity).shouldShowAd()) {
            LOG.debug("Screen shows no ads, skip interstitial " + scene);
            return false;
        }
        boolean ready = com.velvotra.core.d_2.b().c();
        if (!ready) {
            LOG.debug("No interstitial loaded for " + scene);
        }
        return ready;
    }

    public static void showInterstitialAd(Activity activity, String scene, @NonNull AdShowCallback callback) {
        if (canShowInterstitial(activity, scene)) {
            callback.onAdShown(activity, scene);
        } else {
            callback.onAdSkipped(activity);
        }
    }

    public static void showInterstitialAd(Activity activity, String scene, @NonNull InterstitialCallback callback) {
        if (canShowInterstitial(activity, scene)) {
            callback.onReadyToShowAd(activity, scene);
        } else {
            callback.onNoAdToShow(activity);
        }
    }

    public static void tryShowInterstitial(Activity activity, String scene, @NonNull AdShowCallback callback) {
        showInterstitialAd(activity, scene, callback);
    }

    public static void showAd(Activity activity, String scene, @NonNull AdShowCallback callback) {
        showInterstitialAd(activity, scene, callback);
    }

    /**
     * Lets the list be dragged along its right edge: the touch height picks the position in the
     * whole list.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setupFastScroller(RecyclerView recyclerView, boolean enabled) {
        recyclerView.setVerticalScrollBarEnabled(enabled);
        if (!enabled) {
            return;
        }
        final float edgeWidth = 32 * recyclerView.getResources().getDisplayMetrics().density;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private boolean dragging;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    dragging = e.getX() >= rv.getWidth() - edgeWidth && rv.computeVerticalScrollRange() > rv.getHeight();
                }
                return dragging;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                RecyclerView.Adapter<?> adapter = rv.getAdapter();
                if (adapter == null || adapter.getItemCount() == 0) {
                    return;
                }
                float fraction = Math.max(0F, Math.min(1F, e.getY() / Math.max(rv.getHeight(), 1)));
                int position = Math.round(fraction * (adapter.getItemCount() - 1));
                rv.scrollToPosition(position);
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    dragging = false;
                }
            }
        });
    }

    /**
     * Splits a size into its number and its unit, e.g. 1536 gives ("1.5", "KB").
     */
    public static Pair<String, String> formatFileSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = Math.max(bytes, 0);
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        String number = unit == 0 ? String.valueOf((long) value) : String.format(Locale.getDefault(), "%.1f", value);
        return new Pair<>(number, units[unit]);
    }

    /**
     * A duration in milliseconds as hours and minutes ("1h 5m"), minutes and seconds, or seconds.
     */
    public static String formatDuration(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return minutes > 0 ? hours + "h " + minutes + "m" : hours + "h";
        }
        if (minutes > 0) {
            return seconds > 0 ? minutes + "m " + seconds + "s" : minutes + "m";
        }
        return seconds + "s";
    }

    /**
     * Date and time in the user's formats.
     */
    public static String formatDateTime(Context context, long time) {
        Date date = new Date(time);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * Only the time for today, else date and time.
     */
    public static String formatSmartDate(Context context, long time) {
        if (DateUtils.isToday(time)) {
            return DateFormat.getTimeFormat(context).format(new Date(time));
        }
        return formatDateTime(context, time);
    }

    /**
     * How long ago, e.g. "3 days ago".
     */
    public static String formatRelativeDate(Context context, long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
