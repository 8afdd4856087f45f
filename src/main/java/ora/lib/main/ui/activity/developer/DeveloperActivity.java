/*
 * Builds a developer settings screen of four lists (info, common, app and features) whose rows
 * read their state from the "main", "app_remote_config" and "notification_clean" preference files.
 * Toggle rows share one ToggleListener, which maps each row id to a preference write and, for ids
 * 7 and 9, then ends the process. Plain rows share itemClickListener, which the constructor
 * creates once. Three nested dialog fragments hosted by this activity pick a number from 0 to 99,
 * take a country code, and offer two install time entries. When the fake region toggle is switched
 * off, populateCommonList runs again so that row redraws from the cleared preference.
 */
package ora.lib.main.ui.activity.developer;

import android.content.Context;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.analytics.h_2;
import androidx.media3.ui.c0_2;

import com.velvotra.core.AdsFacade;
import com.velvotra.core.AdsManager;
import com.facebook.internal.h0_2;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import app.base.ui.BaseFinishActivity;
import app.clicklistener.ActionClickListener;
import app.dialog.DialogClickListener;
import app.util.AppUtils;

import util.IoUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import listener.PositiveButtonClickListener;

import logging.Logger2;

import ora.lib.application.ApplicationDelegateManager;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import thinkitem.KeyValueThinkItem;
import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

import util.CurrencyUtils;

import config.RemoteConfig;
import remoteconfig.RemoteConfigController;

/**
 * Each row id appears only once across the four lists (info 1–9, common 101–310, app 202–210,
 * features 301–315). This matters because one toggleListener and one itemClickListener serve every
 * list and tell rows apart by id alone, so a new row needs an id not already in use.
 */
public class DeveloperActivity extends BaseFinishActivity<BasePresenter2>
{
    public static final int defaultValue;
    /**
     * Attached to every ResetThinkItem on the screen, including rows rebuilt when
     * populateCommonList runs again.
     */
    public final h_2 itemClickListener;
    /**
     * Attached to every ThinkToggleItem. Being an inner class, it calls this activity's
     * getSharedPreferences, getSupportFragmentManager and populateCommonList directly.
     */
    public final ToggleListener toggleListener;

    /**
     * Lets the user pick a whole number from 0 to 99, starting from the int argument
     * "currentNumber". Only the save button gets a handler, built from this fragment and the
     * picker.
     */
    public static class UserRandomNumberDialog extends AlertDialogFragment.HostedDialogFragment<DeveloperActivity>
    {
        public static final int defaultValue;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // The picker's starting value comes from the arguments and the views need the activity
            // as their context. If either is missing, createDefaultDialog is returned instead and
            // no picker is built.
            if(getActivity() == null || getArguments() == null)
            {
                return this.createDefaultDialog();
            }
            // Create number picker and layout params
            ViewGroup frameLayout = new FrameLayout(getActivity());
            NumberPicker numberPicker = new NumberPicker(getActivity());
            // Max is set before min, with wrapping off. Scrolling past 99 stops at 99 instead of
            // jumping back to 0.
            numberPicker.setMaxValue(99);
            numberPicker.setMinValue(0);
            numberPicker.setWrapSelectorWheel(false);
            // A missing key gives getInt's default of 0. With wrapping off, NumberPicker clamps
            // out-of-range values, so a stored -1 would show as 0 and 150 as 99.
            numberPicker.setValue(getArguments().getInt("currentNumber"));
            // -2 is WRAP_CONTENT and gravity 0x1 is Gravity.CENTER_HORIZONTAL. The picker keeps
            // its natural size and sits centred in the full-width frame.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
            layoutParams.gravity = 0x1;
            numberPicker.setLayoutParams(layoutParams);
            // Insert into layout.
            frameLayout.addView(numberPicker);
            // Create dialog
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.title = "User Random Number";
            builder.customView = frameLayout;
            // Cancel listener
            builder.setNegativeButton(R.string.cancel, null);
            // The handler receives the picker itself, so the value is read at tap time, not when
            // the dialog is built.
            builder.setPositiveButton(R.string.save, new c0_2(3, this, numberPicker));
            return builder.build();
        }

        static
        {
            defaultValue = 0;
        }
    }

    /**
     * Asks for a country code in a single-line field. The field is kept in a public field instead
     * of a local, so it stays reachable after onCreateDialog returns, for example from the
     * positive button handler set in onResume.
     */
    public static class FakeRegionDialog extends AlertDialogFragment.HostedDialogFragment<DeveloperActivity>
    {
        public static final int defaultValue;
        public MaterialEditText countryCodeInput;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // The edit field needs a Context. Without one, createDefaultDialog is returned and
            // countryCodeInput stays null.
            if(getContext() == null)
            {
                return this.createDefaultDialog();
            }
            // New country code selector
            countryCodeInput = new MaterialEditText(getContext());
            countryCodeInput.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            countryCodeInput.setFloatingLabel(2);
            countryCodeInput.setHint("Country Code");
            countryCodeInput.setFloatingLabelText(null);
            countryCodeInput.setSingleLine(true);
            // New layout params
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The horizontal dialog padding becomes the left and right margins and the vertical
            // padding becomes the top and bottom margins, so the field lines up with other dialog
            // content.
            layoutParams.setMargins(getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            countryCodeInput.setLayoutParams(layoutParams);
            // Show dialog
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.title = "Fake Region";
            builder.customView = countryCodeInput;
            builder.setPositiveButton(R.string.ok, new PositiveButtonClickListener());
            return builder.build();
        }

        /**
         * The positive button is looked up here because AlertDialog.getButton returns null until
         * the dialog has been created, which is not yet the case inside onCreateDialog.
         */
        @Override
        public final void onResume()
        {
            super.onResume();
            androidx.appcompat.app.AlertDialog alertDialog = (AlertDialog) getDialog();
            Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Setting the button's own OnClickListener replaces AlertDialog's built-in handler. A
            // tap then no longer dismisses the dialog by itself, and this listener decides what
            // happens.
            button.setOnClickListener(new ActionClickListener(this, 28));
        }

        static
        {
            defaultValue = 0;
        }
    }

    /**
     * Offers two list entries: index 0 "Reset to Show Ads" and index 1 "Set to Current". Unlike
     * the other two dialogs, it does not check getActivity or its arguments before building.
     */
    public static class ChangeInstallTimeDialog extends AlertDialogFragment.HostedDialogFragment<DeveloperActivity>
    {
        public static final int defaultValue;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState)
        {
            // Item list.
            ArrayList<AlertDialogFragment.ListItem> checkItems = new ArrayList<>();
            checkItems.add(new AlertDialogFragment.ListItem("Reset to Show Ads"));
            checkItems.add(new AlertDialogFragment.ListItem("Set to Current"));
            // Create dialog
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.title = "Change Install Time";
            // Attached as checkItemsListener, so it is tied to the list entries and not to a
            // button.
            DialogClickListener listener = new DialogClickListener(this, 8);
            builder.checkItems = checkItems;
            builder.checkItemsListener = listener;
            return builder.build();
        }

        static
        {
            defaultValue = 0;
        }
    }

    /**
     * Handles toggle rows by id. onToggleButtonClicked returns false only when it opens the fake
     * region dialog. onToggleButtonSwitched writes the new state, and for some ids it also acts at
     * once.
     */
    public class ToggleListener implements ThinkToggleItem.ToggleButtonClickListener
    {
        @Override
        public final boolean onToggleButtonClicked(int id, boolean isToggled)
        {
            // Only id 102 while not toggled is intercepted. For example, id 102 with isToggled
            // false opens FakeRegionDialog and returns false, while id 102 with isToggled true, or
            // id 104 with either value, returns true.
            if(id != 102 || isToggled)
            {
                return true;
            }
            new FakeRegionDialog().show(getSupportFragmentManager(), "UseFakeRegionDialogFragment");
            return false;
        }

        @Override
        public final void onToggleButtonSwitched(int itemId, boolean checked)
        {
            SharedPreferences.Editor editor;
            switch (itemId)
            {
                // Id 7 is the remote config test switch from the info list. It is stored in
                // "app_remote_config", not "main", like id 9.
                case 7:
                    // Each case fetches preferences and guards both the preferences and the editor
                    // against null, so a missing file skips the write without throwing.
                    SharedPreferences preferences = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    if (preferences == null)
                    {
                        editor = null;
                    }
                    else
                    {
                        editor = preferences.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("test_enabled", checked);
                        editor.apply();
                    }
                    // Write to disk before the process is killed.
                    preferences = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    if (preferences == null)
                    {
                        editor = null;
                    }
                    else
                    {
                        editor = preferences.edit();
                    }
                    if (editor != null)
                    {
                        editor.commit();
                    }
                    // Kill self
                    Process.killProcess(Process.myPid());
                    break;
                // Id 9, remote config force refresh, follows the same write, commit and kill steps
                // as id 7, with the key "force_refresh_enabled".
                case 9:
                    preferences = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    if (preferences == null)
                    {
                        editor = null;
                    }
                    else
                    {
                        editor = preferences.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("force_refresh_enabled", checked);
                        editor.apply();
                    }
                    // Write to disk before the process is killed.
                    preferences = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
                    if (preferences == null)
                    {
                        editor = null;
                    }
                    else
                    {
                        editor = preferences.edit();
                    }
                    if (editor != null)
                    {
                        editor.commit();
                    }
                    // Kill self.
                    Process.killProcess(Process.myPid());
                    break;
                // Ids 202, 208 and 210 come from the app list. Each only stores a boolean in
                // "main", with no commit, restart or redraw here.
                case 202:
                    preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (preferences == null)
                    {
                        editor = null;
                    }
                    else
                    {
                        editor = preferences.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("always_optimize_enabled", checked);
                        editor.apply();
                    }
                    break;
                case 208:
                    preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (preferences == null)
                    {
                        editor = null;
                    }
                    else
                    {
                        editor = preferences.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("always_add_shortcut_enabled", checked);
                        editor.apply();
                    }
                    break;
                case 210:
                    preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (preferences == null)
                    {
                        editor = null;
                    }
                    else
                    {
                        editor = preferences.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("is_toast_perform_sync_enabled", checked);
                        editor.apply();
                    }
                    break;
                // Id 101 stores the flag and also acts in this process. Checked sets Logger2 to
                // level 1 and pauses ads; unchecked sets level 6 and resumes them.
                case 101:
                    preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (preferences == null)
                    {
                        editor = null;
                    }
                    else
                    {
                        editor = preferences.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("debug_enabled", checked);
                        editor.apply();
                    }

                    // Set log level, and pause or play ads
                    if(checked)
                    {
                        Logger2.setLogLevel(1);
                        AdsFacade adsFacade = AdsManager.getInstance().adsProvider;
                        // adsProvider may be unset. In that case only the log level and the stored
                        // flag change.
                        if(adsFacade != null)
                        {
                            adsFacade.pauseAds();
                        }
                    }
                    else
                    {
                        Logger2.setLogLevel(6);
                        AdsFacade adsFacade = AdsManager.getInstance().adsProvider;
                        if(adsFacade != null)
                        {
                            adsFacade.resumeAds();
                        }
                    }
                    break;
                // Switching on is routed through FakeRegionDialog in onToggleButtonClicked, so
                // only switching off is handled here. putString with null removes the key, and
                // populateCommonList rebuilds the list so the toggle and its region comment
                // reflect the removal.
                case 102:
                    if(!checked)
                    {
                        preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                        if (preferences == null)
                        {
                            editor = null;
                        }
                        else
                        {
                            editor = preferences.edit();
                        }
                        if (editor != null)
                        {
                            editor.putString("fake_region", null);
                            editor.apply();
                        }
                        populateCommonList();
                    }
                    break;
                // Id 104 stores the staging server choice in "main". Unlike ids 7 and 9, there is
                // no commit and no process kill, so the running process keeps going after the
                // write.
                case 104:
                    preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (preferences == null)
                    {
                        editor = null;
                    }
                    else
                    {
                        editor = preferences.edit();
                    }
                    if (editor != null)
                    {
                        editor.putBoolean("use_staging_server", checked);
                        editor.apply();
                    }

                    break;
            }
        }
    }

    static
    {
        defaultValue = 0;
    }

    /**
     * Both listeners exist before onCreate, so every populate method can attach them.
     * populateCommonList can run again later and reuses the same instances.
     */
    public DeveloperActivity()
    {
        // Item click listener
        itemClickListener = new h_2(this, 25);
        // Toggle listener
        toggleListener = new ToggleListener();
    }

    /**
     * The info, common and app lists are each filled by their own populate method. The features
     * list is built inline and holds only ResetThinkItems, ids 301 to 315, all routed through
     * itemClickListener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById. The title bar and all four ThinkLists are looked up
        // in this layout.
        setContentView(R.layout.activity_developer);
        // Config title.
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText("Developer");
        configure.setBackClickListener(new h0_2(this, 23));
        configure.apply();
        // Populate info list.
        populateInfoList();
        // Populate common list
        populateCommonList();
        // Populate app list
        populateAppList();
        // Populate features list
        ArrayList<ThinkItem> items = new ArrayList<>();
        // antivirus
        ResetThinkItem item = new ResetThinkItem(this, 311, "Antivirus");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // whats app
        item = new ResetThinkItem(this, 312, "WhatsApp");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // app lock
        item = new ResetThinkItem(this, 301, "App Lock");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Similar photo
        item = new ResetThinkItem(this, 303, "Similar Photos");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Junk clean
        item = new ResetThinkItem(this, 306, "Junk Clean");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Battery
        item = new ResetThinkItem(this, 313, "Battery");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Notification reminder
        item = new ResetThinkItem(this, 314, "Notification Reminder");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // News
        item = new ResetThinkItem(this, 315, "News");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Set adapter
        ((ThinkList) this.findViewById(R.id.tlv_features)).setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * Every preference read falls back to its default when getSharedPreferences returns null:
     * false for toggles and 0 for the size sum.
     */
    public final void populateAppList()
    {
        ArrayList<ThinkItem> items = new ArrayList<>();
        // toggle: "Always do optimize."
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean checked = (preferences != null && preferences.getBoolean("always_optimize_enabled", false));
        ThinkToggleItem title = new ThinkToggleItem("Always Do Optimize", this, checked, 202);
        title.setToggleButtonClickListener(toggleListener);
        items.add(title);
        // Clear cleaned size sum
        ResetThinkItem item = new ResetThinkItem(this, 206, "Clear Cleaned Size Sum");
        preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // saved_space_sum is a long passed to CurrencyUtils.formatSize. When it is missing, the
        // row shows the formatted result for 0.
        item.setValue(CurrencyUtils.formatSize((preferences != null) ? preferences.getLong("saved_space_sum", 0) : 0));
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Notification Clean Debug
        item = new ResetThinkItem(this, 207, "Enable NC Debug");
        preferences = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        // Row 207 shows the notification_clean flag as the text "true" or "false" instead of as a
        // toggle, so changing it goes through itemClickListener.
        item.setValue(String.valueOf(preferences != null && preferences.getBoolean("nc_debug_enabled", false)));
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // toggle: Always add shortcut.
        preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        checked = (preferences != null && preferences.getBoolean("always_add_shortcut_enabled", false));
        title = new ThinkToggleItem("Always Add Shortcut", this, checked, 208);
        title.setToggleButtonClickListener(toggleListener);
        items.add(title);
        // toggle: "Toast when account sync."
        checked = AppUtils.isFeatureEnabled();
        preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        checked = (preferences != null) ?
                preferences.getBoolean("is_toast_perform_sync_enabled", checked) : checked;
        title = new ThinkToggleItem("Toast when Account Sync", this, checked, 210);
        title.setToggleButtonClickListener(toggleListener);
        items.add(title);
        // Set adapter
        ((ThinkList) findViewById(R.id.tlv_app)).setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * Builds a fresh item list and adapter on each call, replacing the old adapter. A later call,
     * as ToggleListener makes for id 102, redraws every row in this list from current values.
     */
    public final void populateCommonList()
    {
        ArrayList<ThinkItem> thinkItems = new ArrayList<>();
        // toggle: enable debug log
        boolean checked = IoUtils.isDebugEnabled(this);
        ThinkToggleItem title = new ThinkToggleItem("Enable Debug Log", this, checked, 101);
        title.setToggleButtonClickListener(toggleListener);
        thinkItems.add(title);
        // "Use Fake Region"
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        String region = (preferences != null) ? (preferences.getString("fake_region", null)) : null;
        // The toggle is on only when a non-empty region is stored. A missing key, null or "" gives
        // false; "FR" gives true.
        checked = TextUtils.isEmpty(region);
        checked = !checked;
        title = new ThinkToggleItem("Use Fake Region", this, checked, 102);
        // The row comment shows AppUtils.getRegion(this), whether or not the toggle is on.
        title.setComment(AppUtils.getRegion(this));
        title.setToggleButtonClickListener(toggleListener);
        thinkItems.add(title);
        // License
        ResetThinkItem item = new ResetThinkItem(this, 310, "License");
        item.setThinkItemClickListener(itemClickListener);
        thinkItems.add(item);
        // Glide
        item = new ResetThinkItem(this, 103, "Clear Glide Cache");
        item.setThinkItemClickListener(itemClickListener);
        thinkItems.add(item);
        // Toggle: use staging server
        preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        checked = (preferences != null) && preferences.getBoolean("use_staging_server", false);
        title = new ThinkToggleItem("Use Staging Server", this, checked, 104);
        title.setToggleButtonClickListener(toggleListener);
        thinkItems.add(title);
        // Crash
        item = new ResetThinkItem(this, 105, "Make a Crash");
        item.setThinkItemClickListener(itemClickListener);
        thinkItems.add(item);
        // permission
        item = new ResetThinkItem(this, 106, "Permissions");
        item.setThinkItemClickListener(itemClickListener);
        thinkItems.add(item);
        // Push notification
        item = new ResetThinkItem(this, 107, "Push Notifications");
        item.setThinkItemClickListener(itemClickListener);
        thinkItems.add(item);
        // Ads
        item = new ResetThinkItem(this, 108, "Ads");
        item.setThinkItemClickListener(itemClickListener);
        thinkItems.add(item);

        // Set adapter
        ((ThinkList) findViewById(R.id.tlv_common)).setAdapter(new ThinkItemAdapter(thinkItems));
    }

    /**
     * Two identical US-locale formatters render build time and install time as local date-time
     * text. The Locale.US keeps digits in ASCII whatever the device locale.
     */
    public final void populateInfoList()
    {
        ArrayList<ThinkItem> items = new ArrayList<>();
        // Build Time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Date treats buildTime as milliseconds since the epoch. A value of 0 would print the
        // epoch start in the device's time zone.
        long buildTime = ApplicationDelegateManager.instance.config.buildTime;
        java.util.Date aDate = new Date(buildTime);
        String format = simpleDateFormat.format(aDate);
        items.add(new KeyValueThinkItem(this, "Build Time", format));

        // Install Time.
        long installTime = IoUtils.getInstallTime(this);
        Date date = new Date(installTime);
        ResetThinkItem item = new ResetThinkItem(this, 1, "Install Time");
        item.setValue(simpleDateFormat2.format(date));
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // random number
        item = new ResetThinkItem(this, 2, "User Random Number");
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // -1 stands for an unset number and is shown as the text "-1".
        int currentNumber = (preferences != null) ? preferences.getInt("user_random_number", -1) : -1;
        item.setValue(String.valueOf(currentNumber));
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Misc infos
        item = new ResetThinkItem(this, 3, "Misc Infos");
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Remote Config related
        // switch: enable test
        preferences = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
        // Like the other two remote config rows, it reads "app_remote_config" rather than "main".
        boolean checked = (preferences != null) && preferences.getBoolean("test_enabled", false);
        ThinkToggleItem title = new ThinkToggleItem("Enable Remote Config Test", this, checked, 7);
        title.setToggleButtonClickListener(toggleListener);
        items.add(title);
        // Show Remote config version ID
        item = new ResetThinkItem(this, 8, "Remote Config Version ID");
        RemoteConfigController controller = RemoteConfig.getInstance();
        String versionId;
        // The version id is read only when controller.isReady is true. Otherwise a warning is
        // logged and versionId stays null, which String.valueOf turns into the text "null" for the
        // row.
        if (!controller.isReady)
        {
            versionId = null;
            RemoteConfigController.logger.warn("getVersionId. RemoteConfigController is not ready, return default", null);
        }
        else
        {
            versionId = controller.provider.getVersionId();
        }
        item.setValue(String.valueOf(versionId));
        item.setThinkItemClickListener(itemClickListener);
        items.add(item);
        // Force refresh
        preferences = getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
        // Id 9 is the switch that ToggleListener follows with a commit and process kill.
        checked = (preferences != null) && preferences.getBoolean("force_refresh_enabled", false);
        title = new ThinkToggleItem("Remote Config Force Refresh", this, checked, 9);
        title.setToggleButtonClickListener(toggleListener);
        items.add(title);
        // Set adapter
        ((ThinkList) findViewById(R.id.tlv_infos)).setAdapter(new ThinkItemAdapter(items));
    }
}
