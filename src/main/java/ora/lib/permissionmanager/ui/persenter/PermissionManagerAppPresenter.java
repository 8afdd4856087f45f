/*
 * Presenter that applies the same QUERY_ALL_PACKAGES gate to a view handled as ImageGroupView.
 * attachView creates the helper and the main-thread handler that every other method uses, so it
 * has to come first. showEmpty sets loading when the permission is held or the device is below
 * Android 11, and otherwise requests the permission with permissionCallback. hideLoading starts a
 * scan thread that gets only this presenter and the scanner instance. onDestroy removes pending
 * handler messages and releases the helper.
 */
package ora.lib.permissionmanager.ui.persenter;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.w_2;
import androidx.media3.exoplayer.offline.g_2;

import mvp.BasePresenter;

import mvpview.BaseView;

import app.ui.view.ImageGroupView;
import app.ui.view.ImageSelectView;

import breakin.BreakInAlertHelper;

import app.permission2.PermissionScanner;

import phone.master.clean.battery.antivirus.ora.R;

public class PermissionManagerAppPresenter extends BasePresenter implements ImageSelectView {
    public final String[] permissions = {"android.permission.QUERY_ALL_PACKAGES"};
    public BreakInAlertHelper permissionManager;
    public final g_2 permissionCallback = new g_2(this, 25);
    public Handler handler;

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        permissionManager.release();
    }

    @Override
    public final void attachView(BaseView baseView) {
        ImageGroupView imageGroupView = (ImageGroupView) baseView;
        permissionManager = new BreakInAlertHelper(imageGroupView.getContext(), R.string.title_permission_manager);
        permissionManager.start();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void showEmpty() {
        ImageGroupView imageGroupView = (ImageGroupView) view;
        // Nothing happens when no view is attached.
        if (imageGroupView == null) {
            return;
        }

        // Below API 30 no package visibility permission applies, so loading starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (permissionManager.hasPermissions(permissions)) {
                imageGroupView.setLoading(true);
            } else {
                permissionManager.requestPermissions(permissions, permissionCallback, true);
            }
        } else {
            imageGroupView.setLoading(true);
        }
    }

    @Override
    public final void hideLoading() {
        ImageGroupView imageGroupView = (ImageGroupView) view;
        if (imageGroupView == null) {
            return;
        }

        PermissionScanner permissionScanner =
                PermissionScanner.getInstance(imageGroupView.getContext());
        // Unlike the other two presenters, this task gets no view reference.
        new Thread(new w_2(24, this, permissionScanner)).start();
    }
}
