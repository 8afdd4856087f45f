/*
 * Base for the secure-browser screens. On creation it colors the status bar from the stored
 * dark-mode setting and sets the recents task label, icon and color to match.
 */
package app.browser.listener;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.base.ui.BaseFinishActivity;

import presenter.BasePresenter2;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Keeps the same presenter bound as BaseFinishActivity and adds only the onCreate styling.
 */
public abstract class BaseBrowserActivity<P extends BasePresenter2> extends BaseFinishActivity<P> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        // A missing preferences object or absent key counts as light mode, which gives the
        // bg_browser color.
        boolean isDarkMode = sp != null && sp.getBoolean("is_dark_mode_enabled", false);
        int colorInt = ContextCompat.getColor(this, isDarkMode ? R.color.bg_browser_bar_dark : R.color.bg_browser);
        getWindow().setStatusBarColor(colorInt);

        final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_safebrowser_shortcut);
        ActivityManager.TaskDescription taskDescription =
                new ActivityManager.TaskDescription(getString(R.string.title_secure_browser),
                        bitmap != null ? bitmap.copy(bitmap.getConfig(), false) : null, colorInt);
        setTaskDescription(taskDescription);

        // The decoded shortcut bitmap is recycled right after a copy of it is handed to the task
        // description.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
