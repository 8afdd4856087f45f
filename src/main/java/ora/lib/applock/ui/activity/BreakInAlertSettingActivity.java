package ora.lib.applock.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.welvelix.common.ui.dialog.c_2;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import app.callback2.DialogClickListener;
import app.lock.prefs.AppLockPrefs;
import breakin.BreakInAlertHelper;
import business.AppLockManager2;
import listeners.SettingCloseListener;
import phone.master.clean.battery.antivirus.ora.R;
import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

/**
 * Break-in alert settings: taking intruder photos on or off (it needs the camera) and how many
 * wrong entries take a photo.
 */
public class BreakInAlertSettingActivity extends BaseAppLockActivity {
    public static final int DEFAULT_VALUE = 0;
    public static final int ITEM_ENABLE = 1;
    public static final int ITEM_WRONG_PASSWORD_COUNT = 2;

    public ToggleItem enableItem;
    public ResetThinkItem wrongPasswordCountItem;
    public BreakInAlertHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alert_setting);
        permissionHelper = new BreakInAlertHelper(this, R.string.title_break_in_alerts);
        permissionHelper.register();

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_break_in_alert_settings);
        configure.g(new SettingCloseListener(this));
        configure.a();

        AppLockManager2 manager = AppLockManager2.getInstance(this);
        ArrayList<ThinkItem> items = new ArrayList<>();
        enableItem = new ToggleItem(getString(R.string.item_text_break_in_alert), this,
                manager.isBreakInAlertEnabled(), ITEM_ENABLE);
        enableItem.setToggleButtonClickListener(new ToggleItem.ToggleButtonClickListener() {
            @Override
            public boolean canToggle(int id, boolean wasOn) {
                // Turning it on (the switch is off before the tap) needs the camera; the switch
                // changes once it is granted.
                String[] permissions = {Manifest.permission.CAMERA};
                if (!wasOn && !permissionHelper.hasPermissions(permissions)) {
                    permissionHelper.requestPermissions(permissions, granted -> {
                        if (granted) {
                            AppLockPrefs.getInstance(BreakInAlertSettingActivity.this).setBreakInAlertEnabled(true);
                            enableItem.setToggleButtonStatus(true);
                        }
                    });
                    passLockForNextStop = true;
                    return false;
                }
                return true;
            }

            @Override
            public void onToggle(int id, boolean on) {
                AppLockPrefs.getInstance(BreakInAlertSettingActivity.this).setBreakInAlertEnabled(on);
            }
        });
        items.add(enableItem);

        wrongPasswordCountItem = new ResetThinkItem(this, ITEM_WRONG_PASSWORD_COUNT,
                getString(R.string.item_text_wrong_password_count));
        wrongPasswordCountItem.setValue(entryFor(manager.getWrongPasswordCount()));
        wrongPasswordCountItem.setThinkItemClickListener((ThinkItem.OnItemClickListener) (position, id) ->
                new WrongPasswordCountDialogFragment().show(getSupportFragmentManager(), "WrongPasswordCountDialogFragment"));
        items.add(wrongPasswordCountItem);

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(new ThinkItemAdapter(items));
    }

    /**
     * The entry text of a count, e.g. "2 times".
     */
    public String entryFor(int count) {
        int[] counts = AppLockManager2.getInstance(this).wrongPasswordCounts;
        String[] entries = getResources().getStringArray(R.array.wrong_password_entries_count);
        for (int i = 0; i < counts.length && i < entries.length; i++) {
            if (counts[i] == count) {
                return entries[i];
            }
        }
        return entries.length > 0 ? entries[0] : String.valueOf(count);
    }

    @Override
    public void onDestroy() {
        permissionHelper.unregister();
        super.onDestroy();
    }

    /**
     * The choices of the wrong entry count; the choice is saved by DialogClickListener mode 6.
     */
    public static class WrongPasswordCountDialogFragment extends c_2.b<BreakInAlertSettingActivity> {
        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = requireContext();
            SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            int current = sp.getInt("wrong_password_entries_count", 2);
            int[] counts = AppLockManager2.getInstance(context).wrongPasswordCounts;
            int checked = 0;
            for (int i = 0; i < counts.length; i++) {
                if (counts[i] == current) {
                    checked = i;
                }
            }
            return new AlertDialog.Builder(context)
                    .setTitle(R.string.item_text_wrong_password_count)
                    .setSingleChoiceItems(context.getResources().getStringArray(R.array.wrong_password_entries_count),
                            checked, new DialogClickListener(this, 6))
                    .create();
        }
    }
}
