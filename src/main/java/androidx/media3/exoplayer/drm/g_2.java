package androidx.media3.exoplayer.drm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.permission2.PermissionScanner;
import app.ui.view.ScreenshotPageView;

import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;

import permissionmodel.AppScanResult;
import permissionmodel.ScreenshotGroup;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Background step (presenter, view, scanner, mode). Mode 6: the permission manager's page by
 * label: the apps are scanned and grouped by kind of sensitive permission; kinds no app asks for
 * are left out. The groups reach the view on the main thread.
 */
public final class g_2 implements Runnable {
    /**
     * The kinds shown, in order: bit in the apps' permission flags, title, icon.
     */
    private static final int[][] LABELS = {
            {5, R.string.title_permission_label_location, R.drawable.ic_vector_drawable_permission_location},
            {3, R.string.title_permission_label_camera, R.drawable.ic_vector_drawable_permission_camera},
            {9, R.string.title_permission_label_microphone, R.drawable.ic_vector_drawable_permission_microphone},
            {4, R.string.title_permission_label_contacts, R.drawable.ic_vector_drawable_permission_contacts},
            {6, R.string.title_permission_label_phone, R.drawable.ic_vector_drawable_permission_phone},
            {10, R.string.title_permission_label_sms, R.drawable.ic_vector_drawable_permission_sms},
            {2, R.string.title_permission_label_calendar, R.drawable.ic_vector_drawable_permission_calendar},
            {1, R.string.title_permission_label_body_sensors, R.drawable.ic_vector_drawable_permission_body_sensors},
            {0, R.string.title_permission_label_activity_recognition, R.drawable.ic_vector_drawable_permission_activity_recognition},
            {7, R.string.title_permission_label_app_list, R.drawable.ic_vector_drawable_permission_app_list},
            {8, R.string.title_permission_label_auto_start, R.drawable.ic_vector_drawable_permission_auto_start},
    };

    public final Object target;
    public final Object view;
    public final Object scanner;
    public final int mode;

    public g_2(Object target, Object view, Object scanner, int mode) {
        this.target = target;
        this.view = view;
        this.scanner = scanner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 6: {
                PermissionManagerLabelPresenter presenter = (PermissionManagerLabelPresenter) target;
                ScreenshotPageView pageView = (ScreenshotPageView) view;
                PermissionScanner permissionScanner = (PermissionScanner) scanner;
                Context context = pageView.getContext();
                List<AppScanResult> apps = permissionScanner.getSensitiveApps();
                List<ScreenshotGroup> groups = new ArrayList<>();
                if (apps != null && context != null) {
                    for (int[] label : LABELS) {
                        List<AppScanResult> members = new ArrayList<>();
                        for (AppScanResult app : apps) {
                            if (app.hasPermissionBit(label[0])) {
                                members.add(app);
                            }
                        }
                        if (!members.isEmpty()) {
                            groups.add(new ScreenshotGroup(context.getString(label[1]), label[0], label[2], members));
                        }
                    }
                }
                presenter.handler.post(() -> {
                    ScreenshotPageView current = (ScreenshotPageView) presenter.view;
                    if (current != null) {
                        current.showPages(groups);
                    }
                });
                return;
            }
            default:
                break;
        }
    }
}
