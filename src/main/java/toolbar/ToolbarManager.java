package toolbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.speedtest.DispatchTask;

import logging.Logger2;
import ora.lib.toolbar.service.ToolbarService;

/**
 * The ongoing notification toolbar: turns it on (the switch in "toolbar" prefs and its service)
 * and starts its service again at app start while it is on.
 */
public final class ToolbarManager {
    public static final Logger2 LOG = new Logger2("ToolbarManager");
    public static final Logger2 logger = LOG;

    @SuppressLint("StaticFieldLeak")
    public static volatile ToolbarManager instance;

    public final Context context;

    public ToolbarManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ToolbarManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarManager.class) {
                if (instance == null) {
                    instance = new ToolbarManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * At app start: brings the toolbar service up again when the toolbar is switched on.
     */
    public void startIfEnabled() {
        new DispatchTask(this, 4).run();
    }

    public void enable() {
        context.getSharedPreferences("toolbar", Context.MODE_PRIVATE).edit()
                .putBoolean("notification_toolbar_enabled", true).apply();
        try {
            ContextCompat.startForegroundService(context, new Intent(context, ToolbarService.class));
        } catch (RuntimeException e) {
            LOG.error("Failed to start ToolbarService", e);
        }
    }
}
