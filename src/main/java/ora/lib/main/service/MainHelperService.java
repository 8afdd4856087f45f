/*
 * Foreground helper that supplies a fixed notification id and hands back the running MainService,
 * which is null whenever MainService isn't created.
 */
package ora.lib.main.service;

import android.app.Service;

import app.core.BaseForegroundService;

public class MainHelperService extends BaseForegroundService {

    @Override
    public final int getNotificationId() {
        return 180710;
    }

    @Override
    public final Service getService() {
        return MainService.instance;
    }
}
