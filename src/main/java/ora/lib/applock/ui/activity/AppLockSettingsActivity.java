/*
 * Builds the app lock settings screen as three lists of rows: a master switch, a security group
 * and an advanced group. Each toggle row reads its starting state from the "app_lock" shared
 * preferences. Every toggle reports to the single toggleListener, which uses the row's integer id
 * (1, 10x or 20x) to decide which preference to write. onCreate builds the rows and keeps
 * references to the pattern-path and random-keyboard toggles. onStart, which runs after onCreate,
 * then shows only the one that fits the stored lock type and reloads its value. startResetLock
 * opens the pattern or PIN chooser in reset mode.
 */
package ora.lib.applock.ui.activity;

import text.StringFormatter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.media3.exoplayer.offline.g_2;

import com.facebook.internal.h0_2;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import logging.Logger2;

import java.util.ArrayList;

import app.clicklistener.ActionClickListener;
import app.clicklistener.ActivityClickListener;
import app.lock.prefs.AppLockPrefs;
import fingerprint.FingerprintAuthenticator;
import applock.AppLockManager;
import lockmanager.ManagerProvider;
import ora.lib.applock.config.ConfigChangeController;

import phone.master.clean.battery.antivirus.ora.R;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

public class AppLockSettingsActivity extends BaseAppLockActivity {
    public static final Logger2 log = new Logger2("AppLockSettingsActivity");
    /**
     * Holds the AppLockPrefs instance, not an AppLockManager; the listener writes the
     * hide-pattern-path, random-keyboard and delay-lock settings through its setters and uses its
     * context for the vibration and fingerprint keys.
     */
    public AppLockPrefs appLockManager;
    /**
     * Click listener shared by the two ResetThinkItem rows (ids 101 and 104); those rows never
     * reach toggleListener.
     */
    public final g_2 resetListener = new g_2(this, 12);
    /**
     * Kept as a field, as is randomKeyboardItem, so onStart can switch which of the two is visible
     * by lock type.
     */
    public ToggleItem hidePatternPathItem;
    public ToggleItem randomKeyboardItem;
    public final ToggleListener toggleListener = new ToggleListener();
    /**
     * AppLockManager singleton that the master toggle (id 1) calls onEnabled or onDisabled on
     * after the lock state is written.
     */
    public AppLockManager stealthModeManager;

    /**
     * Lock type 1 opens the pattern chooser and 2 opens the PIN chooser, each with the "to_reset"
     * extra set to true; any other value, for example 3, launches nothing and only logs the value.
     */
    public static void startResetLock(AppLockSettingsActivity activity, final int lockType) {
        if (lockType == 1) {
            final Intent i = new Intent(activity, ChooseLockPatternActivity.class);
            i.putExtra("to_reset", true);
            startActivityChecked(activity, i);
        } else if (lockType == 2) {
            final Intent i = new Intent(activity, ChooseLockPinActivity.class);
            i.putExtra("to_reset", true);
            startActivityChecked(activity, i);
        } else {
            log.d(StringFormatter.format("Unexpected lockType: ", lockType), null);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_settings);
        appLockManager = AppLockPrefs.getInstance(this);
        stealthModeManager = AppLockManager.getInstance(this);
        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(com.ironsource.sdk.mediation.R.string.settings);
        configure.setBackListener(new ActionClickListener(this, 8));
        configure.apply();
        ThinkList tl;
        {
            ArrayList thinkItemList = new ArrayList<>();
            {
                SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                // Master switch, id 1; if the prefs object is null or the key is missing, it
                // starts off.
                ToggleItem toggleItem = new ToggleItem(getString(R.string.enable), this, appLockPref != null && appLockPref.getBoolean("lock_enabled", false), 1);
                toggleItem.setToggleButtonClickListener(toggleListener);
                thinkItemList.add(toggleItem);
            }
            ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
            tl = findViewById(R.id.tl_main);
            tl.setAdapter(adapter);
        }
        {
            ArrayList thinkItemList = new ArrayList<>();
            {
                // Reset rows carry ids 101 and 104 and use resetListener rather than the toggle
                // listener, so their clicks are handled apart from the switches.
                ThinkItem item = new ResetThinkItem(this, 101, getString(R.string.item_text_change_password));
                item.setThinkItemClickListener(resetListener);
                thinkItemList.add(item);
            }
            {
                SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                // Id 102; it is built for every lock type here, and its visibility is decided
                // later in onStart.
                ToggleItem toggleItem = new ToggleItem(getString(R.string.item_text_hidden_lock_pattern_path), this, appLockPref != null && appLockPref.getBoolean("hide_pattern_path_enabled", false), 102);
                toggleItem.setComment(getString(R.string.item_comment_hidden_lock_pattern_path));
                toggleItem.setToggleButtonClickListener(toggleListener);
                hidePatternPathItem = toggleItem;
                thinkItemList.add(toggleItem);
            }
            {
                SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                // Id 103, kept in randomKeyboardItem for the same onStart visibility switch.
                ToggleItem toggleItem = new ToggleItem(getString(R.string.item_text_random_password_keyboard), this, appLockPref != null && appLockPref.getBoolean("random_password_keyboard_enabled", false), 103);
                toggleItem.setComment(getString(R.string.item_comment_random_password_keyboard));
                toggleItem.setToggleButtonClickListener(toggleListener);
                randomKeyboardItem = toggleItem;
                thinkItemList.add(toggleItem);
            }
            {
                ThinkItem item = new ResetThinkItem(this, 104, getString(R.string.item_text_security_question));
                item.setThinkItemClickListener(resetListener);
                thinkItemList.add(item);
            }
            // Fingerprint unlock is only offered when the hardware exists and a fingerprint is enrolled
            FingerprintAuthenticator fingerprintAuthenticator = ManagerProvider.getInstance(this).fingerprintAuthenticator;
            FingerprintManagerCompat fingerprintManager = fingerprintAuthenticator.fingerprintManager;
            boolean hardwareDetected;
            // isHardwareDetected can throw; the exception is logged and treated as no hardware, so
            // the fingerprint row is left out instead of onCreate failing.
            try {
                hardwareDetected = fingerprintManager.isHardwareDetected();
            } catch (Exception e) {
                FingerprintAuthenticator.log.d(null, e);
                hardwareDetected = false;
            }
            // hasEnrolledFingerprints is only asked when hardware was found, because && stops
            // after a false first operand.
            if (hardwareDetected && fingerprintManager.hasEnrolledFingerprints()) {
                SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                ToggleItem toggleItem = new ToggleItem(getString(R.string.item_text_fingerprint_unlock), this, appLockPref != null && appLockPref.getBoolean("fingerprint_unlock_enabled", false), 105);
                toggleItem.setToggleButtonClickListener(toggleListener);
                thinkItemList.add(toggleItem);
            }
            ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
            tl = findViewById(R.id.tl_security);
            tl.setAdapter(adapter);
        }
        {
            ArrayList thinkItemList = new ArrayList<>();
            {
                SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                // Delay-lock row, id 201, off unless the stored key is true.
                ToggleItem toggleItem = new ToggleItem(getString(R.string.item_text_delay_lock), this, appLockPref != null && appLockPref.getBoolean("delay_lock_enabled", false), 201);
                toggleItem.setComment(getString(R.string.item_comment_delay_lock));
                toggleItem.setToggleButtonClickListener(toggleListener);
                thinkItemList.add(toggleItem);
            }
            {
                SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                // Rows 202 and 203 default to on: a null prefs object or a missing key both give
                // true, unlike the other toggles.
                ToggleItem toggleItem = new ToggleItem(getString(R.string.item_text_lock_new_app_tip), this, appLockPref == null || appLockPref.getBoolean("lock_new_apps_hint_enabled", true), 202);
                toggleItem.setToggleButtonClickListener(toggleListener);
                thinkItemList.add(toggleItem);
            }
            // The vibration row (id 203) is added only when the system returns a vibrator service
            // that reports hardware.
            final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                ToggleItem toggleItem = new ToggleItem(getString(R.string.item_text_vibration_feedback), this, appLockPref == null || appLockPref.getBoolean("vibration_feedback_enabled", true), 203);
                toggleItem.setToggleButtonClickListener(toggleListener);
                thinkItemList.add(toggleItem);
            }

            // Each of tl_main, tl_security and tl_advanced gets its own adapter over its own row
            // list.
            ThinkItemAdapter adapter = new ThinkItemAdapter(thinkItemList);
            tl = findViewById(R.id.tl_advanced);
            tl.setAdapter(adapter);
        }
    }

    /**
     * Runs on every return to the screen, so after a reset that changes the lock type the matching
     * row shows with its saved value. A missing key counts as pattern (1); for example, type 2
     * hides the pattern-path row and shows the random-keyboard row. Any other type changes neither
     * row.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Lock type 1 is pattern, 2 is PIN
        SharedPreferences lockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        int lockType = lockPref == null ? 1 : lockPref.getInt("lock_type", 1);
        if (lockType == 1) {
            hidePatternPathItem.setVisibility(View.VISIBLE);
            SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            hidePatternPathItem.setToggleButtonStatus(appLockPref != null && appLockPref.getBoolean("hide_pattern_path_enabled", false));
            randomKeyboardItem.setVisibility(View.GONE);
        } else if (lockType == 2) {
            hidePatternPathItem.setVisibility(View.GONE);
            randomKeyboardItem.setVisibility(View.VISIBLE);
            SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            randomKeyboardItem.setToggleButtonStatus(appLockPref != null && appLockPref.getBoolean("random_password_keyboard_enabled", false));
        }
    }

    /**
     * canToggle accepts every change; onToggle maps the row id to the setting it writes, and ids
     * with no case, such as 101, do nothing.
     */
    private class ToggleListener implements ToggleItem.ToggleButtonClickListener {
        @Override
        public final boolean canToggle(int id, boolean newState) {
            return true;
        }

        @Override
        public final void onToggle(int id, boolean isOn) {
            switch (id) {
                case 1:
                    // The enabled state is written first, and only then is stealthModeManager
                    // notified of the new state.
                    AppLockManager.getInstance(AppLockSettingsActivity.this).setLockEnabled(isOn);
                    if (isOn) {
                        stealthModeManager.onEnabled();
                    } else {
                        stealthModeManager.onDisabled();
                    }
                    break;
                // Ids 102, 103 and 201 only delegate to the matching AppLockPrefs setters.
                case 102:
                    appLockManager.setHidePatternPathEnabled(isOn);
                    break;
                case 103:
                    appLockManager.setRandomPasswordKeyboardEnabled(isOn);
                    break;
                case 201:
                    appLockManager.setDelayLockEnabled(isOn);
                    break;
                // Id 202 writes its key directly with apply(), which saves asynchronously, and
                // sends no config-change notice.
                case 202: {
                    SharedPreferences appLockPref = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = appLockPref == null ? null : appLockPref.edit();
                    if (editor == null) {
                        break;
                    }
                    editor.putBoolean("lock_new_apps_hint_enabled", isOn);
                    editor.apply();
                    break;
                }
                // Ids 203 and 105 write through the prefs' own context and then call
                // ConfigChangeController.onSettingChanged with 15 and 7 respectively; when no
                // editor can be had, the break skips that notice too.
                case 203: {
                    Context context = appLockManager.context;
                    SharedPreferences appLockPref = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = appLockPref == null ? null : appLockPref.edit();
                    if (editor == null) {
                        break;
                    }
                    editor.putBoolean("vibration_feedback_enabled", isOn);
                    editor.apply();
                    ConfigChangeController.onSettingChanged(15, context);
                }
                break;
                case 105: {
                    Context context = appLockManager.context;
                    SharedPreferences appLockPref = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = appLockPref == null ? null : appLockPref.edit();
                    if (editor == null) {
                        break;
                    }
                    editor.putBoolean("fingerprint_unlock_enabled", isOn);
                    editor.apply();
                    ConfigChangeController.onSettingChanged(7, context);
                }
                break;
            }
        }
    }

    /**
     * Inflates a view with pattern and PIN choices, each wired to its own click listener, and
     * shows it as the custom content of an AlertDialogFragment with only a title set.
     */
    public static class LockTypeChooserDialog extends AlertDialogFragment.HostedDialogFragment<AppLockSettingsActivity> {
        public static final int ID = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            final View dialogView = View.inflate(getContext(), R.layout.dialog_choose_applock_type, null);
            dialogView.findViewById(R.id.v_pattern).setOnClickListener(new h0_2(this, 6));
            dialogView.findViewById(R.id.v_pin).setOnClickListener(new ActivityClickListener(this, 10));
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_choose_lock_type);
            builder.customView = dialogView;
            return builder.build();
        }
    }

    /**
     * Logs a fixed trace message, then starts the activity unless the intent is null, in which
     * case nothing is launched.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
