/*
 * Runnable whose taskType picks one of nine UI steps, with target cast to the class each case
 * expects. The steps cover refreshing an action view, showing the speed test's download result,
 * scrolling the traffic list, and notifying the photo compression screen of an ad return. They
 * also cover showing a bookmark tip, re-posting the toolbar notification, confirming video
 * compression cancel, setting the WhatsApp cleaner's view state, and adding a battery widget. A
 * taskType that does not match target's real class throws ClassCastException.
 */
package app.ui.task;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.indexing.DispatchRunnable;
import app.view2.ActionView;

import logging.ErrorReporter;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.videocompress.ui.activity.CompressionDialogDismissListener;
import ora.lib.videocompress.ui.activity.StopCompressionClickListener;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.provider.BatteryInfoWidgetProvider;

import phone.master.clean.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import analytics.AnalyticsManager;
import util.LogUtils;

import guide.GuidePopup;
import guide.GuidePopupRunnable;

/**
 * 通用 UI 任务执行器 - 根据任务类型执行对应操作
 */

public final class UiTaskRunnable implements Runnable {

    public final Object target;
    public final int taskType;

    public UiTaskRunnable(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((ActionView) target).update();
                break;
            case 1:
                // Posted by SpeedTestCountdownTimer when its countdown finishes.
                SpeedTestCountdownTimer timer = (SpeedTestCountdownTimer) target;
                NetworkSpeedTestPresenter presenter = timer.presenter;

                ActionView data = (ActionView) presenter.view;
                if (data != null) {
                    // testing is set only when a view is attached. With a null view nothing
                    // changes and no follow-up is queued.
                    presenter.testing = true;
                    data.showAfterDelay(presenter.speedTester.downloadSpeed);
                    // The next step is queued one second later, with the timer as its target.
                    presenter.uiHandler.postDelayed(new DispatchRunnable(timer, 26), 1000L);
                }
                break;
            case 2:
                NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) target;
                activity.appsRecyclerView.smoothScrollToPosition(0);
                break;
            case 3:
                PhotoCompressingActivity photoCompressingActivity = (PhotoCompressingActivity) target;
                // Skipped while the screen is finishing, so the callback does not act on a closing
                // activity.
                if (!photoCompressingActivity.isFinishing()) {
                    photoCompressingActivity.onAdReturned();
                }
                break;
            case 4:
                WebBrowserActivity webActivity = (WebBrowserActivity) target;
                LayoutInflater inflater = LayoutInflater.from(webActivity);
                // Inflated with a null root, so no parent layout params are applied.
                View contentView = inflater.inflate(R.layout.view_add_file_tip, null);

                String tip = webActivity.getString(R.string.tip_long_press_bookmark);
                // The message view gets the formatted text, while the popup itself also keeps the
                // plain string.
                CharSequence spannedTip = GuidePopup.format(tip);
                ((TextView) contentView.findViewById(R.id.tv_message)).setText(spannedTip);

                GuidePopup guidePopup = new GuidePopup(webActivity);
                guidePopup.anchorView = webActivity.toolbar.findViewById(R.id.ib_bookmark);
                guidePopup.text = webActivity.getString(R.string.tip_long_press_bookmark);
                guidePopup.backgroundColor = ContextCompat.getColor(webActivity, R.color.bg_bookmark_tip);
                guidePopup.contentView = contentView;
                guidePopup.listener = new androidx.core.view.inputmethod.a_2(webActivity, 29);
                // Stored on the activity before it is shown.
                webActivity.bookmarkTipPopup = guidePopup;

                // new Handler() binds to the calling thread's looper, so this case must run on a
                // looper thread. Showing happens on a later message, not at once.
                new Handler().post(new GuidePopupRunnable(guidePopup, webActivity));
                break;
            case 5:
                ToolbarService service = (ToolbarService) target;

                try {
                    // Notifying again with id 180702 replaces the toolbar notification already
                    // shown under that id instead of adding another.
                    service.getNotificationManager().notify(180702, service.notification);
                } catch (Exception e) {
                    ToolbarService.logger.d(null, e);
                    ErrorReporter.getInstance().report(e);
                }
                break;
            case 6:
                VideoCompressingActivity videoCompressingActivity = (VideoCompressingActivity) target;

                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(videoCompressingActivity);
                builder.setMessage(R.string.dialog_msg_cancel_compression);
                // The positive button is "no" and does nothing. Confirming is the negative "yes"
                // button, which stops compression.
                builder.setPositiveButton(com.ironsource.sdk.mediation.R.string.no, null);
                builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.yes, new StopCompressionClickListener(videoCompressingActivity, 0));

                // Kept on the activity. The dismiss listener is attached after building and before
                // show.
                videoCompressingActivity.confirmDialog = builder.build();

                videoCompressingActivity.confirmDialog.setOnDismissListener(new CompressionDialogDismissListener(videoCompressingActivity, 0));
                videoCompressingActivity.confirmDialog.show();
                break;
            case 7:
                WhatsAppCleanerMainActivity mainActivity = (WhatsAppCleanerMainActivity) target;
                mainActivity.setViewState(2);
                break;
            default:
                WidgetFunctionActivity wfActivity = (WidgetFunctionActivity) target;
                // Requests the battery info widget, then logs a click event with the widget type
                // BatteryInfo.
                wfActivity.addWidget(BatteryInfoWidgetProvider.class, "battery_info_widget");
                LogUtils.trackEvent("widget_type", "BatteryInfo", AnalyticsManager.getInstance(), "CLK_AddWidget");
                break;
        }
    }
}
