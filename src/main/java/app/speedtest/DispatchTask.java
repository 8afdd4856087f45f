/*
 * Runs one of several unrelated UI and service actions against a target object, chosen by the int
 * type given at construction. Callers build it with a target and a type and post it as a Runnable.
 * run then casts the target to the class that type expects, so a mismatched pair fails with a
 * ClassCastException. Type 0 comes from SpeedTester's trace callback, and any type outside 0 to 9
 * treats the target as a CleanFragment.
 */
package app.speedtest;

import app.view2.ActionView;
import app.notification.AppPrefs;
import app.telsara.listeners.PermissionGuideAnimationListener;

import util.LogUtils;
import common.TextPair;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import logging.Logger2;
import logging.ErrorReporter;

import app.main.tabs.CleanFragment;

import ora.lib.main.ui.view.FullSizeScrollView;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import ora.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;
import ora.lib.toolbar.service.ToolbarService;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.provider.StorageUsageWidgetProvider;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import service.ServiceStarter;

import analytics.AnalyticsManager;

import toolbar.ui.ToolbarView;

import toolbar.ToolbarManager;

import callbacks.ServiceConnectionCallback;

public final class DispatchTask implements Runnable {
    /**
     * Selects the action in run: 0 to 9 are named cases, and every other value falls through to
     * the CleanFragment scroll.
     */
    public final int type;
    /**
     * Receiver of the action; its runtime class must match what the chosen type casts it to.
     */
    public final Object target;

    public DispatchTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Reports an empty result, with both texts null, to the speed tester's callback; the
            // trace posts this when it still has no body after its retries.
            case 0:
                ((SpeedTester.TraceCallback) this.target).outer.networkSpeedCallback.onResult(new TextPair(null, null));
                return;
            case 1:
                ((ActionView) this.target).onCancel();
                return;
            case 2:
                TelsaRaMainActivity telsaRaMainActivity = (TelsaRaMainActivity) this.target;
                // Back handling is unblocked first, so it takes effect even when the activity is
                // finishing and proceed is skipped.
                telsaRaMainActivity.blockBack = false;
                if (!telsaRaMainActivity.isFinishing()) {
                    telsaRaMainActivity.proceed();
                }
                return;
            case 3:
                PermissionEnableGuideActivity permissionEnableGuideActivity = (PermissionEnableGuideActivity) this.target;
                int height = permissionEnableGuideActivity.guideView.getHeight();
                // Slides the guide view up from one view-height below its resting place to 0 over
                // 1000 ms; for a 600 px tall view, translationY starts at 600.
                ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(permissionEnableGuideActivity.guideView, View.TRANSLATION_Y, new float[]{height, 0.0f});
                objectAnimatorOfFloat.setDuration(1000L);
                objectAnimatorOfFloat.setInterpolator(new AccelerateDecelerateInterpolator());
                permissionEnableGuideActivity.guideView.setVisibility(View.INVISIBLE);
                objectAnimatorOfFloat.addListener(new PermissionGuideAnimationListener(permissionEnableGuideActivity));
                objectAnimatorOfFloat.start();
                permissionEnableGuideActivity.guideView.setVisibility(View.VISIBLE);
                return;
            case 4:
                ToolbarManager serviceHolder = (ToolbarManager) this.target;
                Context context = serviceHolder.context;
                // The service starts only when the toolbar preference is on; otherwise the task
                // does nothing.
                if (AppPrefs.isToolbarEnabled(context)) {
                    Intent intent = new Intent(context, ToolbarService.class);
                    ServiceStarter.getInstance(context).start(intent, true, false, new ServiceConnectionCallback(serviceHolder));
                    return;
                }
                return;
            case 5:
                ToolbarService toolbarService = (ToolbarService) this.target;
                Logger2 logger2 = ToolbarService.logger;
                try {
                    // Posts the service's notification under id 180702, so posting again with the
                    // same id replaces the earlier one.
                    toolbarService.getNotificationManager().notify(180702, toolbarService.notification);
                    return;
                } catch (Exception e) {
                    // Failures are logged and reported, not rethrown, so the posted task ends
                    // quietly.
                    ToolbarService.logger.error(null, e);
                    ErrorReporter.getInstance().report(e);
                    return;
                }
            case 6:
                VideoCompressingActivity videoCompressingActivity = (VideoCompressingActivity) this.target;
                int i = VideoCompressingActivity.defaultIndex;
                // -1 is Activity.RESULT_OK, which the caller receives once the activity finishes.
                videoCompressingActivity.setResult(-1);
                videoCompressingActivity.finish();
                return;
            case 7:
                WidgetFunctionActivity widgetFunctionActivity = (WidgetFunctionActivity) this.target;
                int i2 = WidgetFunctionActivity.DEFAULT_VALUE;
                // Requests the storage usage widget, then logs the CLK_AddWidget event with
                // widget_type set to StorageUsage.
                widgetFunctionActivity.addWidget(StorageUsageWidgetProvider.class, "storage_usage_widget");
                LogUtils.logEvent("widget_type", "StorageUsage", AnalyticsManager.getInstance(), "CLK_AddWidget");
                return;
            case 8:
                ((WifiSecurityMainPresenter) this.target).refresh();
                return;
            case 9:
                WifiSecurityMainPresenter.ResultConsumer consumer = (WifiSecurityMainPresenter.ResultConsumer) this.target;
                ToolbarView toolbarView = (ToolbarView) consumer.outer.view;
                // The view may be gone by the time this task runs, so items are shown only when it
                // is non-null.
                if (toolbarView != null) {
                    toolbarView.showItems(consumer.items);
                    return;
                }
                return;
            default:
                FullSizeScrollView fullSizeScrollView = ((CleanFragment) this.target).scrollView;
                // Scrolls smoothly to a y offset equal to the view's own height, for example y
                // 1200 for a view 1200 px tall.
                fullSizeScrollView.smoothScrollTo(0, fullSizeScrollView.getHeight());
                return;
        }
    }
}
