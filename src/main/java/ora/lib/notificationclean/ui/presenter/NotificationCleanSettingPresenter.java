package ora.lib.notificationclean.ui.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.scheduler.MainThreadSchedulers;

import contract.SettingPresenterApi;
import contract.SettingView;

import database.NotificationConfigCursor;

import emitter.EmitterSource;

import logging.Logger2;

import model.AppNotificationInfo;

import mvp.BasePresenter;

import oc.Subscriber;

import telsara.TelsaRaManager;

import yc.Schedulers;

/**
 * Loads the launcher apps with their notification clean rule for the settings screen.
 */
public class NotificationCleanSettingPresenter extends BasePresenter<SettingView> implements SettingPresenterApi {
    public static final Logger2 LOG = Logger2.forClass(NotificationCleanSettingPresenter.class);

    public Subscriber loadSubscriber;

    @Override
    public void onDropView() {
        if (loadSubscriber != null) {
            loadSubscriber.dispose();
            loadSubscriber = null;
        }
    }

    @Override
    public final void loadAppList(final PackageManager packageManager) {
        SettingView view = this.view;
        if (view == null) {
            return;
        }
        view.showLoading();
        final TelsaRaManager manager = TelsaRaManager.getInstance(view.getContext());
        final String ownPackage = view.getContext().getPackageName();
        if (loadSubscriber != null) {
            loadSubscriber.dispose();
        }
        loadSubscriber = new EmitterSource<List<AppNotificationInfo>>(emitter -> {
            emitter.onNext(queryApps(manager, packageManager, ownPackage));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io).observeOn(MainThreadSchedulers.mainThread()).subscribeConsumer(appList -> {
            SettingView settingView = NotificationCleanSettingPresenter.this.view;
            if (settingView != null) {
                settingView.showAppList(appList);
            }
        });
    }

    /**
     * The launcher apps other than this one, by name, each once, with its rule (on when it has
     * none yet).
     */
    public static List<AppNotificationInfo> queryApps(TelsaRaManager manager, PackageManager packageManager, String ownPackage) {
        HashMap<String, Boolean> rules = new HashMap<>();
        NotificationConfigCursor configCursor = new NotificationConfigCursor(manager.queryPackageConfigs());
        try {
            while (configCursor.moveToNext()) {
                rules.put(configCursor.getPackageName(), configCursor.isCleanEnabled());
            }
        } finally {
            configCursor.close();
        }
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);
        ArrayList<AppNotificationInfo> apps = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        for (ResolveInfo info : resolveInfos) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(ownPackage) || !seen.add(packageName)) {
                continue;
            }
            CharSequence label = info.activityInfo.applicationInfo == null ? null
                    : info.activityInfo.applicationInfo.loadLabel(packageManager);
            Boolean rule = rules.get(packageName);
            apps.add(new AppNotificationInfo(packageName, label == null ? packageName : label.toString(), rule == null || rule));
        }
        Collections.sort(apps);
        LOG.debug("Loaded apps: " + apps.size());
        return apps;
    }
}
