/*
 * One click handler whose mode chooses among three dialogs or screens, with the three Object
 * fields cast to different types in each branch. Mode 0 shares a backup APK file through a
 * chooser. Mode 1 opens the "older than" filter popup on a scan screen. Any other mode opens a
 * typed web address in the news screen.
 */
package hi;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.rengwuxian.materialedittext.MaterialEditText;

import analytics.AnalyticsManager;

import java.io.File;

import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.news.ui.activity.NewsDeveloperActivity;

import phone.master.clean.battery.antivirus.ora.R;

import si.FilterOptionListener;

import utils.SystemProperties;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final KeyEvent.Callback view;
    public final Object extra;
    /**
     * The mode must match the objects passed in: 0 expects a backup info dialog, a backup activity
     * and a path; 1 expects a scan activity, an anchor view and a LinearLayout; other values
     * expect a URL dialog, an edit text and an AlertDialog. A mismatched pairing fails with
     * ClassCastException on the click.
     */
    public final int mode;

    public ActionClickListener(Object target, KeyEvent.Callback view, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AppBackupManagerActivity.BackupApkInfoDialog dialogFragment = (AppBackupManagerActivity.BackupApkInfoDialog) this.target;
                AppBackupManagerActivity activity = (AppBackupManagerActivity) this.view;
                String path = (String) extra;
                AnalyticsManager.getInstance().logEvent("CLK_AM_BackupManager_Share_APK", null);
                File file = new File(path);
                // If the backup file is gone, only a short toast is shown. The info dialog is
                // dismissed below in either case.
                if (!file.exists()) {
                    Toast.makeText(activity, R.string.hint_backup_file_not_exist, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", SystemProperties.getFileUri(activity, file));
                    intent.setType("*/*");
                    intent.addFlags(268435456);
                    intent.addFlags(1);
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.title_backup_share_apk)));
                }

                dialogFragment.dismiss();
                break;
            }

            case 1: {
                ScanElviFenActivity activity = (ScanElviFenActivity) this.target;
                View anchor = (View) this.view;
                LinearLayout layout = (LinearLayout) this.extra;
                // The popup gets 3, the activity's own time options and current time filter, the
                // tapped anchor and the layout; the result goes to a FilterOptionListener built
                // with 0.
                activity.showFilterPopup(R.string.text_older_than, 3, activity.timeOptions, activity.timeFilter, anchor, layout, new FilterOptionListener(activity, 0));
                break;
            }

            default: {
                NewsDeveloperActivity.OpenUrlDialogFragment fragment = (NewsDeveloperActivity.OpenUrlDialogFragment) this.target;
                MaterialEditText editText = (MaterialEditText) this.view;
                AlertDialog dialog = (AlertDialog) this.extra;
                String url = editText.getText().toString();
                if (!TextUtils.isEmpty(url)) {
                    if (!url.startsWith("http")) {
                        url = "https://" + url;
                    }
                }

                // Only a string that matches Patterns.WEB_URL opens the screen. Otherwise the
                // field shakes and the dialog stays open so the text can be corrected.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, NewsActivity.class);
                    intent.putExtra("news://contnet_url", url);
                    intent.putExtra("news://is_debug", true);
                    activity.startActivity(intent);
                    dialog.dismiss();
                } else {
                    editText.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.shake));
                }

                break;
            }
        }
    }
}
