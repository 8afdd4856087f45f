// Stand-in for Google Play Core in-app updates (play core, not served here): the update manager; d() (the code's name for the update-info request) gives a task that completes
// with "no update available".
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManager {
    private final Context context;

    public AppUpdateManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public p5.n_2<AppUpdateInfo> d() {
        p5.n_2<AppUpdateInfo> task = new p5.n_2<>();
        task.setResult(new AppUpdateInfo(context.getPackageName()));
        return task;
    }
}
