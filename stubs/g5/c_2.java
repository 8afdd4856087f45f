// Stand-in for Google Play Core in-app updates (play core, not served here): the manager factory, named as the code calls it (b = create).
package g5;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class c_2 {
    private c_2() {
    }

    public static AppUpdateManager b(Context context) {
        return new AppUpdateManager(context);
    }
}
