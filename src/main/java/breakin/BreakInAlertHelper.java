package breakin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import logging.Logger2;

/**
 * Asks for runtime permissions from any screen or presenter. The request runs in
 * RuntimePermissionRequestActivity; its result comes back to the listener while the helper is
 * registered (between register and unregister).
 */
public final class BreakInAlertHelper {
    public static final Logger2 LOG = new Logger2("BreakInAlertHelper");

    public static final HashMap<Integer, BreakInAlertHelper> REGISTERED = new HashMap<>();
    public static int nextRequestId = 1;

    public final Context context;
    /**
     * The feature name shown in the request's explanation.
     */
    public final int titleResId;
    public final HashMap<Integer, Listener> pending = new HashMap<>();
    public final int helperId;

    public BreakInAlertHelper(Context context, int titleResId) {
        this.context = context;
        this.titleResId = titleResId;
        synchronized (REGISTERED) {
            helperId = nextRequestId++;
        }
    }

    public void register() {
        synchronized (REGISTERED) {
            REGISTERED.put(helperId, this);
        }
    }

    public void unregister() {
        synchronized (REGISTERED) {
            REGISTERED.remove(helperId);
        }
        pending.clear();
    }

    public void init() {
        register();
    }

    public void load() {
        register();
    }

    public void start() {
        register();
    }

    public void release() {
        unregister();
    }

    public void stop() {
        unregister();
    }

    public boolean hasPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(String[] permissions, Listener listener) {
        requestPermissions(permissions, listener, false);
    }

    /**
     * Asks for the permissions. explainFirst shows why they are needed before the system asks.
     */
    public void requestPermissions(String[] permissions, Listener listener, boolean explainFirst) {
        if (hasPermissions(permissions)) {
            if (listener != null) {
                listener.onResult(true);
            }
            return;
        }
        int requestId;
        synchronized (REGISTERED) {
            requestId = nextRequestId++;
            REGISTERED.put(helperId, this);
        }
        pending.put(requestId, listener);
        Intent intent = new Intent(context, RuntimePermissionRequestActivity.class);
        intent.putExtra(RuntimePermissionRequestActivity.EXTRA_PERMISSIONS, permissions);
        intent.putExtra(RuntimePermissionRequestActivity.EXTRA_TITLE, titleResId);
        intent.putExtra(RuntimePermissionRequestActivity.EXTRA_HELPER_ID, helperId);
        intent.putExtra(RuntimePermissionRequestActivity.EXTRA_REQUEST_ID, requestId);
        intent.putExtra(RuntimePermissionRequestActivity.EXTRA_EXPLAIN_FIRST, explainFirst);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Called by RuntimePermissionRequestActivity when a request ends.
     */
    public static void onRequestResult(int helperId, int requestId, boolean granted) {
        BreakInAlertHelper helper;
        synchronized (REGISTERED) {
            helper = REGISTERED.get(helperId);
        }
        if (helper == null) {
            LOG.info("Permission result for a released helper dropped");
            return;
        }
        Listener listener = helper.pending.remove(requestId);
        if (listener != null) {
            listener.onResult(granted);
        }
    }

    public interface Listener {
        void onResult(boolean granted);
    }

    public interface Callback extends Listener {
    }
}
