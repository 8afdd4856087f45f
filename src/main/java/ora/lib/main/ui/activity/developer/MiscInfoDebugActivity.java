/*
 * Shows a developer screen of app and device facts as a list of rows, most of them read from the
 * "main" shared preferences, and handles row clicks by item id. onCreate sets up the title bar and
 * then calls refreshInfoItems, which builds every row and installs a new adapter. The channel
 * click calls refreshInfoItems again. Two values arrive late: a background task is started for the
 * advertising-id row, and a Firebase messaging token request is made; both callbacks are built
 * with this activity. The click handler copies the googleAdvertisingId and pushInstanceToken
 * fields to the clipboard. Two nested dialog fragments, hosted by this activity, edit the launch
 * count and the fresh-install version code.
 */
package ora.lib.main.ui.activity.developer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.util.AppUtils;

import app.base.ui.BaseFinishActivity;

import app.callback2.ClickActionListener;

import com.google.firebase.messaging.FirebaseMessaging;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import utils.SystemProperties;

import listeners.DialogButtonClickListener;

import dialogshow.DialogShowListener;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import thinkitem.ValueThinkItem;

public class MiscInfoDebugActivity extends BaseFinishActivity<BasePresenter2> {

    /**
     * Static, so it is shared by every instance; it logs the installer package name on each
     * refresh.
     */
    public static final Logger2 logger = new Logger2("MiscInfoDebugActivity");
    /**
     * Held in fields rather than locals so they can still be reached after refreshInfoItems
     * returns; each refresh replaces these row objects with new ones.
     */
    public ResetThinkItem pushInstanceTokenItem;
    /**
     * Null until assigned, and TextUtils.isEmpty treats null as empty, so clicking row 9 then
     * shows a "not found" toast instead of copying.
     */
    public String pushInstanceToken;
    public ResetThinkItem googleAdvertisingIdItem;
    public String googleAdvertisingId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_misc_info_debug);

        TitleBar.Configure configure = ((TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar)).getConfigure();
        configure.setTitle("Misc Info");
        configure.setBackButtonListener(new ClickActionListener(this, 15));
        configure.apply();

        // Must run after setContentView, because refreshInfoItems looks up tlv_infos in the
        // inflated layout.
        refreshInfoItems();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * The second int given to each ResetThinkItem is the id that itemClickListener switches on.
     * Rows with no listener (ids 0 and 41, and the build-type row) only display a value. The
     * method rebuilds the whole list each time, so calling it again picks up changed preferences.
     */
    public final void refreshInfoItems() {
        List<ThinkItem> thinkItemList = new ArrayList<>();

        // The label depends only on AppUtils.isFeatureEnabled: true shows "Debug" and false shows
        // "Release".
        ValueThinkItem buildTypeItem = new ValueThinkItem(this, "Build Type", AppUtils.isFeatureEnabled() ? "Debug" : "Release");
        thinkItemList.add(buildTypeItem);

        ResetThinkItem sdkIntItem = new ResetThinkItem(this, 0, "SDK Int");
        sdkIntItem.setValue(Build.VERSION.SDK_INT + "");
        thinkItemList.add(sdkIntItem);

        ResetThinkItem androidIdItem = new ResetThinkItem(this, 0, "Android Id");
        // Settings.Secure.getString returns null when the setting is absent, and that null is
        // passed straight to the row.
        androidIdItem.setValue(Settings.Secure.getString(getContentResolver(), "android_id"));
        thinkItemList.add(androidIdItem);

        ResetThinkItem launchCountItem = new ResetThinkItem(this, 1, "Launch Count");
        int launchTimes = 0;
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        // The row shows 0 when no launch_times value is stored.
        if (preferences != null) {
            launchTimes = preferences.getInt("launch_times", 0);
        }
        launchCountItem.setValue(launchTimes + "");
        launchCountItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(launchCountItem);

        ResetThinkItem freshInstallVersionCodeItem = new ResetThinkItem(this, 10, "Fresh Install Version Code");
        int freshInstallVersionCode = 0;
        SharedPreferences sp = getSharedPreferences("main", MODE_PRIVATE);
        if (sp != null) {
            freshInstallVersionCode = sp.getInt("fresh_install_version_code", 0);
        }
        freshInstallVersionCodeItem.setValue(String.valueOf(freshInstallVersionCode));
        freshInstallVersionCodeItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(freshInstallVersionCodeItem);

        ResetThinkItem buildChannelItem = new ResetThinkItem(this, 3, "Build Channel");
        // The row always shows "Global", whatever channel is stored. Clicking it (id 3) writes
        // channel_id 0 and rebuilds the list.
        buildChannelItem.setValue("Global");
        buildChannelItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(buildChannelItem);

        // Ads Id
        googleAdvertisingIdItem = new ResetThinkItem(this, 7, "Google Advertising Id");
        // This row gets no value here. The background task started on the next line is given this
        // activity.
        googleAdvertisingIdItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(googleAdvertisingIdItem);
        // AsyncTask.execute(Runnable) runs the task on AsyncTask's serial background executor, off
        // the main thread.
        AsyncTask.execute(new androidx.core.widget.a_2(this, 19));

        // Also added without a value. The token request at the end of this method is made only
        // after the adapter is installed.
        pushInstanceTokenItem = new ResetThinkItem(this, 9, "Push Instance Token");
        pushInstanceTokenItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(pushInstanceTokenItem);

        ResetThinkItem appInstallerItem = new ResetThinkItem(this, 8, "App Installer");
        // getInstallerPackageName returns null when no installer is recorded for the package, and
        // the row then shows "unknown".
        String packageName = getPackageManager().getInstallerPackageName(getPackageName());
        logger.info("app installer: " + packageName);
        appInstallerItem.setValue(packageName != null ? packageName : "unknown");
        appInstallerItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(appInstallerItem);

        // Promotion Source
        ResetThinkItem promotionSourceItem = new ResetThinkItem(this, 41, "Promotion Source");
        String source = null;
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        if (sharedPreferences != null) {
            source = sharedPreferences.getString("promotion_source", null);
        }
        // When no promotion_source is stored, null is passed to setValue as is.
        promotionSourceItem.setValue(source);
        thinkItemList.add(promotionSourceItem);

        ResetThinkItem screenSizeItem = new ResetThinkItem(this, 0, "Screen Size");
        Point screenPhysicalSize = SystemProperties.getScreenSize(this);
        Point screenPhysicalSizeDp = SystemProperties.getScreenSize(this);
        // Both dp figures are the pixel size divided by the system density. For example, 1080 px
        // at a density of 2.75 gives 392.7 dp.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float screenDpWidth = screenPhysicalSizeDp.x / density;
        float screenDpHeight = screenPhysicalSizeDp.y / density;
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        screenSizeItem.setComment(String.format(Locale.US, "px: %d x %d, dp: %.1f x %.1f",
                screenPhysicalSize.x, screenPhysicalSize.y, screenDpWidth, screenDpHeight));
        thinkItemList.add(screenSizeItem);

        ThinkList infoThinkList = findViewById(R.id.tlv_infos);
        // A new adapter replaces any earlier one, so a rebuild after the channel click shows fresh
        // values.
        infoThinkList.setAdapter(new ThinkItemAdapter(thinkItemList));

        // Each call to refreshInfoItems issues a new token request. The completion listener is
        // built with this activity.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new androidx.core.view.inputmethod.a_2(this, 26));
    }

    /**
     * Dispatches on the row id given at construction. Ids with no case, such as 8 (installer), do
     * nothing.
     */
    public final ThinkItem.OnItemClickListener itemClickListener = (view, itemId) -> {
        switch (itemId) {

            case 1: {
                LaunchCountDialogFragment fragment = new LaunchCountDialogFragment();
                fragment.show(getSupportFragmentManager(), "LaunchCountDialogFragment");
                break;
            }
            case 3: {
                SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the refresh that follows reads the new value.
                SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
                if (edit != null) {
                    edit.putInt("channel_id", 0);
                    edit.apply();
                }
                refreshInfoItems();
                break;
            }
            case 7: {
                // When no id is held, the click does nothing and shows no toast, unlike row 9.
                if (!TextUtils.isEmpty(googleAdvertisingId)) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(null, googleAdvertisingId);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 9: {
                String tokenString = pushInstanceToken;
                if (!TextUtils.isEmpty(tokenString)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, tokenString);
                    cm.setPrimaryClip(clipData);
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "PushInstanceToken is not found", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 10: {
                // The value is stored as an int but widened to long, because the dialog reads its
                // argument with getLong.
                long freshInstallVersionCode = 0;
                SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
                if (sharedPreferences != null) {
                    freshInstallVersionCode = sharedPreferences.getInt("fresh_install_version_code", 0);
                }
                UpdateVersionCodeDialogFragment fragment = new UpdateVersionCodeDialogFragment();
                Bundle args = new Bundle();
                args.putLong(UpdateVersionCodeDialogFragment.KEY_VERSION_CODE, freshInstallVersionCode);
                fragment.setArguments(args);
                fragment.showSafely(this, "UpdateVersionCodeDialogFragment");
                break;
            }
        }
    };

    /**
     * Offers "Reset to 0" and "Increase" as check items. Any choice goes to a
     * DialogButtonClickListener built with this fragment.
     */
    public static class LaunchCountDialogFragment extends AlertDialogFragment.HostedDialogFragment<MiscInfoDebugActivity> {

        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<AlertDialogFragment.ListItem> items = new ArrayList<>();
            items.addAll(Arrays.asList(
                    new AlertDialogFragment.ListItem("Reset to 0"),
                    new AlertDialogFragment.ListItem("Increase")
            ));
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.title = "Launch Count";
            builder.checkItems = items;
            builder.checkItemsListener = new DialogButtonClickListener(this, 2);
            return builder.build();
        }
    }

    /**
     * Shows one numeric field, prefilled from the KEY_VERSION_CODE argument. The OK button is
     * given no listener here; a DialogShowListener built with the dialog and the field is attached
     * before the dialog is returned.
     */
    public static class UpdateVersionCodeDialogFragment extends AlertDialogFragment.HostedDialogFragment<MiscInfoDebugActivity> {

        public static final int DEFAULT_VALUE = 0;
        /**
         * Private, but the enclosing activity can still use it, because Java lets nested and outer
         * classes reach each other's private members.
         */
        private static final String KEY_VERSION_CODE = "version_code";

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            // getArguments must not be null here. The click handler always sets arguments before
            // showing this fragment, and a missing key reads as 0.
            long versionCode = args.getLong(KEY_VERSION_CODE);
            MaterialEditText metTestAdLocation = new MaterialEditText(getActivity());
            metTestAdLocation.setMetTextColor(ContextCompat.getColor(getActivity(), R.color.th_dialog_content_text));
            metTestAdLocation.setFloatingLabel(2);
            metTestAdLocation.setHint("Version Code");
            metTestAdLocation.setText(String.valueOf(versionCode));
            metTestAdLocation.setFloatingLabelText(null);
            metTestAdLocation.setSingleLine(true);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margins use the dialog padding dimensions, so the field lines up with the rest
            // of the dialog content.
            lp.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            metTestAdLocation.setLayoutParams(lp);
            // TYPE_CLASS_NUMBER brings up a digits-only keyboard with no sign or decimal point.
            metTestAdLocation.setInputType(InputType.TYPE_CLASS_NUMBER);
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.title = "Update Version Code";
            builder.customView = metTestAdLocation;
            builder.setPositiveButton(com.ironsource.sdk.mediation.R.string.ok, null);
            AlertDialog dialog = builder.build();
            // Set after build() so that the listener receives the built dialog together with the
            // field.
            dialog.setOnShowListener(new DialogShowListener(this, dialog, metTestAdLocation));
            return dialog;
        }
    }
}
