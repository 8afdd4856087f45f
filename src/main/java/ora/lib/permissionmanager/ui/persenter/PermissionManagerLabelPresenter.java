/*
 * Presenter that applies the QUERY_ALL_PACKAGES gate to a view handled as ScreenshotPageView.
 * attachView creates the helper and the main-thread handler that onDestroy and refresh depend on,
 * so it must run before them. refresh sets loading when the permission is held or the device is
 * below Android 11, and otherwise requests it with permissionCallback. onCancel runs a
 * MultiTaskRunnable with the view and the scanner on a new thread. onDestroy clears the handler
 * and releases the helper.
 */
package ora.lib.permissionmanager.ui.persenter;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.drm.MultiTaskRunnable;
import androidx.media3.exoplayer.video.b;

import mvp.BasePresenter;

import mvpview.BaseView;

import app.ui.view.ScreenshotPageView;
import app.ui.view.TrashView;

import breakin.BreakInAlertHelper;

import app.permission2.PermissionScanner;

import phone.master.clean.battery.antivirus.ora.R;

public class PermissionManagerLabelPresenter extends BasePresenter implements TrashView {
    public final String[] permissions = {"android.permission.QUERY_ALL_PACKAGES"};
    public BreakInAlertHelper permissionManager;
    public final b permissionCallback = new b(this, 28);
    public Handler handler;

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        permissionManager.release();
    }

    @Override
    public final void attachView(BaseView baseView) {
        ScreenshotPageView screenshotPageView = (ScreenshotPageView) baseView;
        permissionManager = new BreakInAlertHelper(screenshotPageView.getContext(), R.string.title_permission_manager);
        permissionManager.start();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void refresh() {
        ScreenshotPageView screenshotPageView = (ScreenshotPageView) view;
        // Returns quietly when the view is detached.
        if (screenshotPageView == null) {
            return;
        }
        // The permission check is needed only from API 30 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (permissionManager.hasPermissions(permissions)) {
                screenshotPageView.setLoading(true);
            } else {
                permissionManager.requestPermissions(permissions, permissionCallback, true);
            }
        } else {
            screenshotPageView.setLoading(true);
        }
    }

    @Override
    public final void onCancel() {
        ScreenshotPageView screenshotPageView = (ScreenshotPageView) view;
        if (screenshotPageView == null) {
            return;
        }

        PermissionScanner permissionScanner = PermissionScanner.getInstance(screenshotPageView.getContext());
        // The view and the scanner instance go to the task, which runs off the main thread.
        new Thread(new MultiTaskRunnable(this, screenshotPageView, permissionScanner, 6)).start();
    }
}
