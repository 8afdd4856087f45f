package ora.lib.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Launcher shortcuts of the app.
 */
public final class ShortcutUtil {
    public static final Logger2 logger = new Logger2("ShortcutUtil");

    private ShortcutUtil() {
    }

    /**
     * Receives the launcher's confirmation that a requested shortcut was pinned.
     */
    public static class ShortcutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            logger.debug("shortcut pinned");
            Toast.makeText(context, R.string.toast_shortcut_added, Toast.LENGTH_SHORT).show();
        }
    }
}
