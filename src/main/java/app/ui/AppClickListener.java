package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import trafficmodel.AppTrafficInfo;

/**
 * Click handler (mode, owner, item). Mode 0: the data usage list's stop button opens the app's
 * system details page, where it can be force-stopped.
 */
public final class AppClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object item;

    public AppClickListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
            default: {
                NetworkTrafficAppAdapter adapter = (NetworkTrafficAppAdapter) owner;
                AppTrafficInfo app = (AppTrafficInfo) item;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", app.getPackageName(), null));
                try {
                    adapter.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    NetworkTrafficAppAdapter.LOG.error("no app details screen", e);
                }
                break;
            }
        }
    }
}
