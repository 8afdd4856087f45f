package lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;

/**
 * Whether the app is in the foreground, and who hears when it goes to the background.
 */
public final class AppStatusMonitor {
    public static final Logger2 LOG = new Logger2("AppStatusMonitor");

    public volatile boolean foreground;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onBackground();
    }
}
