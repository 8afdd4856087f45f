/*
 * Screen that lists backed-up APKs in a recycler view with a sticky header container, and lets the
 * user share, delete or install each one. onCreate builds the views, then starts a load or a
 * storage-access request depending on platform level and permissions. The presenter calls back
 * through the BackupAppView methods, which show the grouped list, show a delete-result toast or
 * send the user to system settings. A grant made in settings returns through onActivityResult with
 * request code 1647, which then loads the list or closes the screen. A main-thread handler holds
 * delayed work and is cleared on destroy.
 */
package ora.lib.appmanager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.s_2;
import androidx.media3.ui.c0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.safedk.android.utils.Logger;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.dialog.c_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import backupadapter.BackupApkAdapter;

import hi.ActionClickListener;
import hi.ConfirmClickListener;
import hi.InstallClickListener;

import app.ui.backup.BackupAppView;

import app.base.ui.BaseFinishActivity;

import app.clicklistener.ActivityClickListener;

import app.core.AdUnlockHelper;

import expandable.StickyHeaderHelper;

import imageloader.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import expandable.ExpandableItem;

import logging.Logger2;

import mvp.RequiresPresenter;

import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.model.EmptyBackupApkViewModel;
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import app.ui.dialog.ThinkDialogFragment;

import app.ads.ActivityStarter;

import utils.SystemProperties;

@RequiresPresenter(AppBackupManagerPresenter.class)
public class AppBackupManagerActivity extends BaseFinishActivity<AppBackupManagerPresenter> implements BackupAppView {

    /**
     * Dialog showing one backup's name, size, backup time, version and icon, read from the
     * parcelable "APK" argument, with rows to share, delete and install it.
     */
    public static class BackupApkInfoDialog extends ThinkDialogFragment {
        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            BackupApk backupApk = getArguments().getParcelable("APK");
            String path = backupApk.path;
            // Assumes the host is AppBackupManagerActivity; the cast fails for any other activity.
            final AppBackupManagerActivity appBackupManagerActivity = (AppBackupManagerActivity) getActivity();
            View contentView = View.inflate(getActivity(), R.layout.sheet_apk_backup_info, null);
            TextView appNameView = (TextView) contentView.findViewById(R.id.tv_app_name);
            TextView apkSizeView = (TextView) contentView.findViewById(R.id.tv_apk_size);
            TextView backupTimeView = (TextView) contentView.findViewById(R.id.tv_backup_time);
            TextView appVersionView = (TextView) contentView.findViewById(R.id.tv_app_version);
            ImageView iconView = (ImageView) contentView.findViewById(R.id.iv_app_icon);
            appNameView.setText(backupApk.appName);
            apkSizeView.setText(backupApk.apkSize);
            long backupTime = backupApk.backupTime;
            Calendar calendar = Calendar.getInstance();
            // Backup time is read as epoch milliseconds and formatted with this pattern, which
            // puts two spaces between the date and the time.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd  HH:mm:ss", Locale.getDefault());
            calendar.setTimeInMillis(backupTime);
            backupTimeView.setText(dateFormat.format(calendar.getTime()));
            appVersionView.setText(backupApk.versionName);
            // The BackupApk itself is the load source, so its path drives both the image and its
            // disk cache key.
            ImageLoader.with(appBackupManagerActivity).load(backupApk).placeholder(R.drawable.ic_vector_default_placeholder).into(iconView);
            contentView.findViewById(R.id.v_share_apk_row).setOnClickListener(new ActionClickListener(this, appBackupManagerActivity, path, 0));
            contentView.findViewById(R.id.v_delete_row).setOnClickListener(new ConfirmClickListener(this, backupApk, appBackupManagerActivity, 0));
            Logger2 log = SystemProperties.LOG;
            // The install row is only offered when this app declares REQUEST_INSTALL_PACKAGES
            boolean hasInstallPermission = false;
            try {
                // Flag 4096 asks the package manager to fill requestedPermissions for this app's
                // own package, so the check looks at what the manifest declares, not at a runtime
                // grant.
                PackageInfo packageInfo = appBackupManagerActivity.getPackageManager().getPackageInfo(appBackupManagerActivity.getPackageName(), 4096);
                for (String permission : packageInfo.requestedPermissions) {
                    if (permission.equalsIgnoreCase("android.permission.REQUEST_INSTALL_PACKAGES")) {
                        hasInstallPermission = true;
                        break;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Treated as not having the permission
            }
            if (hasInstallPermission) {
                contentView.findViewById(R.id.v_install_row).setOnClickListener(new InstallClickListener(this, appBackupManagerActivity, path, 0));
            } else {
                contentView.findViewById(R.id.v_install_row).setVisibility(View.GONE);
            }
            Dialog dialog = super.onCreateDialog(bundle);
            dialog.setContentView(contentView);
            return dialog;
        }
    }

    /**
     * Confirmation dialog for deleting one backup; newInstance copies the version, name and path
     * into the arguments so the dialog can be rebuilt from its Bundle.
     */
    public static class DeleteBackupConfirmDialog extends c_2.b<AppBackupManagerActivity> {
        public static DeleteBackupConfirmDialog newInstance(BackupApk backupApk) {
            DeleteBackupConfirmDialog deleteBackupConfirmDialog = new DeleteBackupConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString("APP_VERSION", backupApk.versionName);
            bundle.putString("APP_NAME", backupApk.appName);
            bundle.putString("APK_PATH", backupApk.path);
            deleteBackupConfirmDialog.setArguments(bundle);
            return deleteBackupConfirmDialog;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            FragmentActivity activity = getActivity();
            // Without arguments there is no APK to name or delete, so the result of J() is
            // returned instead.
            if (arguments == null) {
                return J();
            }
            String appVersion = arguments.getString("APP_VERSION");
            String appName = arguments.getString("APP_NAME");
            String apkPath = arguments.getString("APK_PATH");
            AppBackupManagerActivity appBackupManagerActivity = (AppBackupManagerActivity) activity;
            c_2.a_2 builder = new c_2.a_2(getActivity());
            builder.g(R.string.confirm);
            // The message is formatted with the app name first and the version second.
            builder.k = getString(R.string.dialog_msg_delete_confirm, appName, appVersion);
            builder.d(R.string.cancel, null);
            // The delete button's handler gets the host activity and the APK path, while cancel
            // has no handler.
            builder.e(R.string.delete, new c0_2(1, appBackupManagerActivity, apkPath));
            int color = ((AppBackupManagerActivity) getActivity()).getColor(R.color.th_text_gray);
            builder.r = true;
            builder.s = color;
            int color2 = ((AppBackupManagerActivity) getActivity()).getColor(R.color.main_red);
            builder.n = true;
            builder.o = color2;
            return builder.a();
        }
    }

    /**
     * showBackupApks switches these views: the loading view is hidden once data arrives, and the
     * empty view and the list are shown one at a time.
     */
    public View emptyView;
    public ThinkRecyclerView recyclerView;
    public BackupApkAdapter adapter;
    public View loadingView;
    /**
     * Main-looper handler for the delayed work posted from showScanning; onDestroy clears it.
     */
    public Handler mainHandler;

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Acts on a grant outcome: true asks the presenter to load the backup APKs, false finishes the
     * activity.
     */
    @Override
    public final void setLoadingVisible(boolean granted) {
        if (granted) {
            getPresenter().loadBackupApks();
        } else {
            finish();
        }
    }

    @Override
    public final void setSelectAll(boolean success) {
        String string = getString(success ? R.string.hint_delete_complete : R.string.hint_delete_fail);
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showBackupApks(List<ExpandableItem<BackupApk>> list) {
        this.loadingView.setVisibility(View.GONE);
        // Nothing to show when there are no groups or both groups start with the empty placeholder
        if (list.size() < 1 || list.get(0).items.get(0) instanceof EmptyBackupApkViewModel
                && list.get(1).items.get(0) instanceof EmptyBackupApkViewModel) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            findViewById(R.id.v_sticky_header_container).setVisibility(View.GONE);
            return;
        }
        BackupApkAdapter backupApkAdapter = this.adapter;
        // Replaces the adapter's items and then forces a full rebind.
        backupApkAdapter.setItems(list, true);
        backupApkAdapter.notifyDataSetChanged();
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        // The sticky header container is shown and hidden together with the list.
        findViewById(R.id.v_sticky_header_container).setVisibility(View.VISIBLE);
    }

    @Override
    public final void showEmptyState() {
        // Asks for all-files access with request code 1647 so onActivityResult can recognise the
        // result. If that launch throws, it opens the system all-files settings screen directly
        // with the same code and starts the guide dialog at index 3.
        try {
            ActivityStarter.requestAllFilesAccess(this, 1647, true);
            com.velvotra.core.d_2.b().getClass();
            com.velvotra.core.d_2.f();
        } catch (Exception e) {
            safeStartActivityForResult(this, new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"), 1647);
            CommonGuideDialogActivity.launchWithIndex(3, this);
            com.velvotra.core.d_2.b().getClass();
            com.velvotra.core.d_2.f();
        }
    }

    @Override
    public final void showScanning() {
        com.velvotra.core.d_2.b().getClass();
        com.velvotra.core.d_2.f();
        // Opens the unknown-app-sources settings page for this package through a "package:" URI
        // built from getPackageName, then posts follow-up work 200 ms later on the main handler.
        safeStartActivity(this, new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES")
                .setData(Uri.parse(String.format("package:%s", getPackageName()))));
        this.mainHandler.postDelayed(new androidx.core.widget.b(this, 24), 200L);
    }

    /**
     * Logs the call, then starts the activity for a result; a null intent is ignored without
     * error.
     */
    public static void safeStartActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same pattern for a plain start that expects no result.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the all-files access request is handled here; any other code gets only the base
        // class handling.
        if (requestCode == 1647) {
            // isExternalStorageManager exists from API 30, so earlier levels return without
            // loading or finishing.
            if (Build.VERSION.SDK_INT < 30) {
                return;
            }
            if (Environment.isExternalStorageManager()) {
                setLoadingVisible(true);
            } else {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_backup_manager);
        // Created before anything can post to it, since showScanning and onDestroy both use it.
        this.mainHandler = new Handler(Looper.getMainLooper());
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_apks);
        this.recyclerView = thinkRecyclerView;
        thinkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BackupApkAdapter backupApkAdapter = new BackupApkAdapter(this);
        this.adapter = backupApkAdapter;
        // Item events from the adapter go to an AppBackupManagerListener bound to this activity.
        backupApkAdapter.listener = new AppBackupManagerListener(this);
        this.recyclerView.setAdapter(backupApkAdapter);
        this.loadingView = findViewById(R.id.v_loading);
        this.emptyView = findViewById(R.id.v_empty);
        // Connects the header container, the recycler view and the adapter; showBackupApks
        // switches the container's visibility.
        new StickyHeaderHelper<>((ViewGroup) findViewById(R.id.v_sticky_header_container), this.recyclerView, this.adapter).attach();
        TitleBar.a_2 configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.f(getString(R.string.title_backup_manager));
        configure.g(new ActivityClickListener(this, 13));
        configure.a();
        AppBackupManagerPresenter presenter = getPresenter();
        BackupAppView view = (BackupAppView) presenter.view;
        // When the presenter holds no view, the first load or access request is skipped.
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // From API 30, loading starts when AdUnlockHelper.isPlacement15Ready returns true, and
        // otherwise showEmptyState starts the all-files access flow. Below API 30, the presenter's
        // REQUIRED_PERMISSIONS are checked and requested if missing, with a callback built from
        // the view.
        if (Build.VERSION.SDK_INT >= 30) {
            if (AdUnlockHelper.isPlacement15Ready(context)) {
                view.setLoadingVisible(true);
            } else {
                view.showEmptyState();
            }
        } else if (presenter.permissionHelper.hasPermissions(AppBackupManagerPresenter.REQUIRED_PERMISSIONS)) {
            view.setLoadingVisible(true);
        } else {
            presenter.permissionHelper.requestPermissions(AppBackupManagerPresenter.REQUIRED_PERMISSIONS, new s_2(view, 19), false);
        }
    }

    @Override
    public final void onDestroy() {
        // Drops the delayed task from showScanning so it cannot run after the activity is gone.
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
