/*
 * Runs one of several deferred actions on an activity, choosing the branch by the integer kind
 * fixed at construction. The target is held as BaseFinishActivity and cast inside each branch to
 * the concrete activity that kind expects, so a mismatched kind and target fails with a
 * ClassCastException when run executes. The branches refresh the screenshot recycle bin after its
 * delete dialog, show a saving dialog for video compression and record its start time, create
 * sample files in the WhatsApp media folders, and switch the WhatsApp cleaner view state. They
 * also add the battery current widget and log the click, and by default show an interstitial ad on
 * the Wi-Fi security screen. Nothing is returned, so every effect goes through the target.
 */
package app.ui.clickactions;

import util.LogUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;

import app.base.ui.BaseFinishActivity;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import ora.lib.screenshotclean.ui.presenter.ScreenshotRecycleBinPresenter;

import java.io.File;

import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.provider.BatteryCurrentWidgetProvider;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import analytics.AnalyticsManager;

import wifiscan.WifiSecurityScanCallback;

import phone.master.clean.battery.antivirus.ora.R;

public final class ActionTaskRunnable implements Runnable {

    /**
     * Selects the branch in run: values 0 to 4 have their own cases, and any other value falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * Must be the concrete activity that the chosen kind casts to.
     */
    public final BaseFinishActivity target;

    public ActionTaskRunnable(BaseFinishActivity target, int which) {
        kind = which;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BaseFinishActivity target = this.target;
        switch (kind) {
            // Although default comes first in the source, Java still matches cases 0 to 4 first,
            // so only other values land here; for example, kind 7 or -1 treats the target as
            // WifiSecurityMainActivity.
            default:
                ((WifiSecurityMainActivity) target).showInterstitialAd(new WifiSecurityScanCallback((WifiSecurityMainActivity) target));
                return;
            case 4:
                ((WidgetFunctionActivity) target).addWidget((Class) BatteryCurrentWidgetProvider.class, (String) "battery_current_widget");
                // Logs the add-widget click with widget_type set to BatteryCurrent through the
                // shared AnalyticsManager instance.
                LogUtils.trackEvent((String) "widget_type", (String) "BatteryCurrent", (AnalyticsManager) AnalyticsManager.getInstance(), (String) "CLK_AddWidget");
                return;
            case 3:
                WhatsAppCleanerMainActivity activity = (WhatsAppCleanerMainActivity) target;
                activity.setViewState(3);
                return;
            case 2:
                // Creates sample files in each WhatsApp media folder
                for (String folder : WhatsAppCleanerDeveloperActivity.IMAGE_FOLDERS) {
                    // Each folder name is resolved against the external storage root, and five
                    // image files are created in it.
                    File filep = new File(Environment.getExternalStorageDirectory(), folder);
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test.jpg"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test1.jpg"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test2.jpg"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test3.jpg"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test4.jpg"));
                }
                // Same pattern as the image loop, with five .mp4 files in each video folder.
                for (String folder : WhatsAppCleanerDeveloperActivity.VIDEO_FOLDERS) {
                    File filep = new File(Environment.getExternalStorageDirectory(), folder);
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test.mp4"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test1.mp4"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test2.mp4"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test3.mp4"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test4.mp4"));
                }
                // Five .opus files in each voice note folder.
                for (String folder : WhatsAppCleanerDeveloperActivity.VOICE_NOTE_FOLDERS) {
                    File filep = new File(Environment.getExternalStorageDirectory(), folder);
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test.opus"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test1.opus"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test2.opus"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test3.opus"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test4.opus"));
                }
                // Five .mp3 files in each audio folder.
                for (String folder : WhatsAppCleanerDeveloperActivity.AUDIO_FOLDERS) {
                    File filep = new File(Environment.getExternalStorageDirectory(), folder);
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test.mp3"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test1.mp3"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test2.mp3"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test3.mp3"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test4.mp3"));
                }
                // Document folders get a mix of extensions (.doc, .pdf, .xml, .txt) rather than
                // five of one type.
                for (String folder : WhatsAppCleanerDeveloperActivity.DOCUMENT_FOLDERS) {
                    File filep = new File(Environment.getExternalStorageDirectory(), folder);
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test.doc"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test1.pdf"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test2.xml"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test3.doc"));
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test4.txt"));
                }
                // Other folders get a single .txt file each instead of five.
                for (String folder : WhatsAppCleanerDeveloperActivity.OTHER_FOLDERS) {
                    File filep = new File(Environment.getExternalStorageDirectory(), folder);
                    WhatsAppCleanerDeveloperActivity.createTestFile(new File(filep, "test.txt"));
                }
                return;
            case 1:
                VideoCompressingActivity activity7 = (VideoCompressingActivity) target;
                Context applicationContext = activity7.getApplicationContext();
                // The parameter is built from the application context's string resource and passed
                // to the fragment through its arguments bundle under the key "parameter".
                ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                parameter.d = applicationContext.getString(R.string.video_saving);
                parameter.g = false;
                parameter.c = "save result";
                ProgressDialogFragment fragment = new ProgressDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("parameter", parameter);
                fragment.setArguments(bundle);
                fragment.v = null;
                // Shown under the tag SaveResultProgressDialogFragment, which is the name any
                // lookup or dismissal of this dialog has to use.
                fragment.U(activity7, "SaveResultProgressDialogFragment");
                // elapsedRealtime is a monotonic clock that wall-clock changes do not move, so
                // startTime can be used to measure how long saving takes.
                activity7.startTime = SystemClock.elapsedRealtime();
                return;
            case 0:
                ScreenshotRecycleBinActivity activity6 = (ScreenshotRecycleBinActivity) target;
                // This tag matches the dialog that DeleteProgressRunnable shows for kind 0, so the
                // two strings must change together.
                activity6.dismissDialogByTag("delete_screenshots_progress_dialog");
                ScreenshotRecycleBinPresenter presenter = (ScreenshotRecycleBinPresenter)activity6.getPresenter();
                // The groups are read back from the presenter after the dialog closes, so the list
                // reflects the state after deletion.
                activity6.showRecycledGroups(presenter.getRecycledGroups());
        }
    }
}
