/*
 * Touch handler that toggles the system bars in fullscreen. If the navigation bar is showing, it
 * hides the system UI; otherwise it shows the navigation and status bars again and posts a
 * runnable to run three seconds later.
 */
package app.browser.listener;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.exoplayer.video.f_2;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

public final class FullscreenTouchListener implements View.OnTouchListener {
    public final WebBrowserActivity.SystemUiController fragment;

    public final WebBrowserActivity activity;

    public FullscreenTouchListener(WebBrowserActivity.SystemUiController fragment, WebBrowserActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        WebBrowserActivity.SystemUiController fragment = this.fragment;
        Activity hostActivity = (WebBrowserActivity) fragment.getActivity();

        boolean navigationBarVisible = false;
        // A detached fragment counts as hidden bars, so the show branch runs: the window update is
        // skipped, but the delayed runnable is still posted.
        if (hostActivity != null) {
            if ((hostActivity.getWindow().getDecorView().getSystemUiVisibility()
                    & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                navigationBarVisible = true;
            }
        }

        if (navigationBarVisible) {
            fragment.hideSystemUi();
        } else {
            Activity shownActivity = (WebBrowserActivity) fragment.getActivity();
            if (shownActivity != null) {
                WebBrowserActivity.LOGGER.debug("Show navigation bar");
                shownActivity.getWindow().getDecorView().setSystemUiVisibility(
                        shownActivity.getWindow().getDecorView().getSystemUiVisibility()
                        & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
            }

            // The no-argument Handler binds to the calling thread's looper, which is the UI thread
            // for touch events.
            Handler handler = new Handler();
            handler.postDelayed(new f_2(27, fragment, this.activity), 3000L);
        }

        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
