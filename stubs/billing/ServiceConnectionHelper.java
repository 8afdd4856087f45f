// Stand-in for Google Play Billing (billing library, not served here): the connection to the Play billing service, under the name the code gives it.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionHelper implements ServiceConnection {
    public final Object lock = new Object();
    public SetupListener listener;
    public boolean disconnected;

    public ServiceConnectionHelper(SetupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        SetupListener l;
        synchronized (lock) {
            l = listener;
        }
        if (l != null) {
            l.onServiceDisconnected();
        }
    }
}
