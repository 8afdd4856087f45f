package util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Window;
import android.view.WindowManager;

import logging.Logger;

/**
 * Window helpers of the screen check: full-screen layout, the real screen size and the bar colours.
 */
public final class ScreenUtils {
    public static final Logger LOGGER = new Logger("ScreenUtils");

    /**
     * Keeps the screen on while the check runs and, when asked, lets the content draw behind the
     * status bar.
     */
    public static void configureActivity(Activity activity, boolean layoutFullScreen) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (layoutFullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Lets the window draw the system bar backgrounds, so that setWindowColor takes effect.
     */
    public static void configureWindow(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /**
     * The full size of the display in pixels, system bars included.
     */
    public static Point getScreenSize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static void setWindowColor(Window window, int color) {
        window.setStatusBarColor(color);
        window.setNavigationBarColor(color);
    }
}
