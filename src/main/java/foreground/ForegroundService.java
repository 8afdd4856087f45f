package foreground;

import android.app.Service;
import android.content.Intent;

/**
 * A service started in the foreground through {@link ForegroundServiceStarter}: each start intent
 * hands its token back, so the starter's callback for that start fires.
 */
public abstract class ForegroundService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new androidx.media3.exoplayer.drm.q_2(23, this, intent).run();
        return START_NOT_STICKY;
    }
}
