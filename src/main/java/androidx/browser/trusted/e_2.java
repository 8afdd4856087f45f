/*
 * Static one-call helpers that build a media session RemoteUserInfo from a package name, pid and
 * uid, attach a network request to a job, and change a window's cutout mode.
 */
package androidx.browser.trusted;

import android.app.job.JobInfo;
import android.media.session.MediaSessionManager;
import android.net.NetworkRequest;
import android.view.WindowManager;

public final class e_2 {
    public static MediaSessionManager.RemoteUserInfo g(String str, int pid, int uid) {
        return new MediaSessionManager.RemoteUserInfo(str, pid, uid);
    }

    public static void q(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }

    public static void s(WindowManager.LayoutParams layoutParams) {
        // Value 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, which lets the window extend into
        // the cutout on short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
