/*
 * Presenter that gates package listing behind the QUERY_ALL_PACKAGES permission and then starts a
 * scan. attachView must run first, because it creates the permission helper and the main-thread
 * handler that the other methods use. refresh puts the view into loading when the permission is
 * held or not needed, and otherwise requests it with permissionCallback. showMessage runs a
 * DispatchTask on a new thread with the scanner, the given string and the view. onDestroy clears
 * the handler and releases the helper.
 */
package ora.lib.permissionmanager.ui.persenter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.view.inputmethod.a_2;

import app.task.DispatchTask;

import mvp.BasePresenter;

import mvpview.BaseView;

import app.ui.view.PhotoListView;
import app.ui.view.ScreenshotListView;

import breakin.BreakInAlertHelper;

import app.permission2.PermissionScanner;

import phone.master.clean.battery.antivirus.ora.R;

public class AppPermissionsPresenter extends BasePresenter implements ScreenshotListView {
    @SuppressLint("InlinedApi")
    public final String[] permissions = {"android.permission.QUERY_ALL_PACKAGES"};
    public BreakInAlertHelper permissionManager;
    public final a_2 permissionCallback = new a_2(this, 27);
    public Handler handler;

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        permissionManager.release();
    }

    @Override
    public final void attachView(BaseView baseView) {
        PhotoListView photoListView = (PhotoListView) baseView;
        permissionManager = new BreakInAlertHelper(photoListView.getContext(), R.string.title_permission_manager);
        permissionManager.start();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void refresh() {
        PhotoListView photoListView = (PhotoListView) view;
        // Returns quietly when no view is attached.
        if (photoListView == null) {
            return;
        }

        // Package visibility is restricted only from Android 11 (API 30) on, so earlier versions
        // go straight to loading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (permissionManager.hasPermissions(permissions)) {
                photoListView.setLoading(true);
            } else {
                permissionManager.requestPermissions(permissions, permissionCallback, true);
            }
        } else {
            photoListView.setLoading(true);
        }
    }

    @Override
    public final void showMessage(String s) {
        PhotoListView photoListView = (PhotoListView) view;
        if (photoListView == null) {
            return;
        }

        PermissionScanner permissionScanner =
                PermissionScanner.getInstance(photoListView.getContext());
        // The scan runs on its own thread instead of the main thread, and it gets the string and
        // the view.
        new Thread(new DispatchTask(this, permissionScanner, s, photoListView)).start();
    }
}
