package wa;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * Base of the app's bound services: a bind hands out the service's LocalBinder, through which a
 * client in the same process reaches the service itself.
 */
public abstract class BaseService extends Service {

    public abstract static class LocalBinder extends Binder {
        public abstract Service getService();
    }

    @NonNull
    public abstract LocalBinder getBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return getBinder();
    }
}
