/*
 * Confirms a download from the save dialog. When the download permissions are already held, it
 * shows a toast and asks the presenter to download the URL under the given file name; otherwise it
 * requests those permissions first.
 */
package app.browser.listener;

import android.content.DialogInterface;
import android.widget.Toast;

import com.applovin.impl.mediation.debugger.ui.a.j_2;

import breakin.BreakInAlertHelper;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class DownloadConfirmClickListener implements DialogInterface.OnClickListener {
    public final String fileName;

    public final String url;

    public final WebBrowserActivity.SaveImageDialogFragment fragment;

    public DownloadConfirmClickListener(WebBrowserActivity.SaveImageDialogFragment fragment, String url, String fileName) {
        this.fragment = fragment;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WebBrowserActivity.SaveImageDialogFragment fragment = this.fragment;
        WebBrowserActivity activity = (WebBrowserActivity) fragment.getActivity();
        // A detached fragment has no activity, so the click is ignored.
        if (activity != null) {
            BreakInAlertHelper helper = activity.permissionHelper;
            String[] permissions = WebBrowserActivity.DOWNLOAD_PERMISSIONS;
            if (helper.hasPermissions(permissions)) {
                Toast.makeText(activity.getApplicationContext(), R.string.downloading, Toast.LENGTH_SHORT).show();
                activity.getPresenter().download(this.url, this.fileName);
            } else {
                // The activity, URL and file name are handed to the request's callback object; no
                // toast or download happens on this path.
                activity.permissionHelper.requestPermissions(permissions, new j_2(activity, this.url, this.fileName));
            }
        }
    }
}
