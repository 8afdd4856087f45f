/*
 * Runs a PIN unlock screen. Dial-pad digits are appended to an EditText, and PinTextWatcher checks
 * the text against the stored "pin_code_hash" once it has four or more characters; a match calls
 * onUnlockSucceeded and finishes the activity. The shared Handler and clearPinRunnable wipe the
 * entry two seconds after the last change unless a match cancels that first. The "app_lock"
 * preferences also supply the keyboard and vibration flags for the dial pad. A forgot-icon title
 * item is added only when AppLockManager reports that a pattern is set.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.welvelix.common.ui.view.TitleBar;

import applock.widget.DialTheme;

import java.util.ArrayList;

import applock.AppLockManager;
import business.PinHelper;

import ora.lib.applock.ui.view.DialView;

import phone.master.clean.battery.antivirus.ora.R;

import listeners.BaseLockActivity;
import listeners.PinVerifyListener;
import listeners.ConfirmTitleListener;
import listeners.RemovePinClickListener;
import listeners.RemovePinLongClickListener;

public class ConfirmLockPinActivity extends BaseLockActivity {

    public EditText passwordEntry;
    public Handler handler;
    public ViewGroup fingerprintContainer;
    /**
     * Every key code other than 256 is written as its decimal text at the end of the entry, so the
     * whole string is replaced and the watcher fires once per key.
     */
    public final DialView.DialPadListener dialListener = new DialView.DialPadListener() {

        @Override
        public final void onDialCode(int value) {
            // The confirm key (code 256) clears the entry
            if (value == 256) {
                passwordEntry.setText("");
            } else {
                String curPassword = passwordEntry.getText().toString();
                passwordEntry.setText(String.format("%s%s", curPassword, value));
            }
        }
    };
    /**
     * Posted by the watcher with a 2000 ms delay and removed on every text change, so it runs only
     * after two seconds with no new input.
     */
    public final Runnable clearPinRunnable = new Runnable() {
        @Override
        public final void run() {
            passwordEntry.setText("");
        }
    };

    @Override
    public final void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_confirm_lock_pin);

        // Created here so the watcher, which fires only after the views below exist, always has a
        // Handler.
        handler = new Handler();

        ArrayList<TitleBar.i_2> titleItems = new ArrayList<>();
        boolean isPatternSet = AppLockManager.getInstance(this).isPatternSet();
        // With no pattern set, the list stays empty and the title bar gets no extra items.
        if (isPatternSet) {
            TitleBar.i_2 titleItem = new TitleBar.i_2(
                    new TitleBar.b(R.drawable.ic_title_button_forgot),
                    new TitleBar.e_2(R.string.forgot_confirm),
                    new PinVerifyListener(this));
            titleItems.add(titleItem);
        }

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(R.string.title_app_lock);
        titleBar.h = titleItems;
        titleBarConfigure.c(true);
        titleBarConfigure.g(new ConfirmTitleListener(this));
        titleBarConfigure.a();

        passwordEntry = findViewById(R.id.passwordEntry);

        DialView dialView = findViewById(R.id.dialpad);
        final DialTheme dialTheme
                = new DialTheme(getColor(R.color.icon_strong), getColor(R.color.icon_medium));
        final DialView.DialItem deleteItem = new DialView.DialItem();
        deleteItem.code = -1;
        final DialView.DialItem confirmItem = new DialView.DialItem();
        confirmItem.iconRes = R.drawable.ic_dial_confirm;
        confirmItem.tinted = false;
        confirmItem.code = 256;
        // A missing preferences object or key counts as false.
        SharedPreferences keyboardPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        dialView.populateKeys(dialTheme, deleteItem, confirmItem,
                keyboardPreferences != null
                        && keyboardPreferences.getBoolean("random_password_keyboard_enabled", false));
        dialView.setOnDialPadListener(dialListener);
        SharedPreferences vibrationPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // Vibration is on by default: a missing preferences object or key counts as true.
        dialView.setTactileFeedbackEnabled(vibrationPreferences == null
                || vibrationPreferences.getBoolean("vibration_feedback_enabled", true));
        passwordEntry.addTextChangedListener(new PinTextWatcher());

        ImageButton removeButton = findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new RemovePinClickListener(this));
        removeButton.setOnLongClickListener(new RemovePinLongClickListener(this));

        // Kept in a field so getFingerprintContainer can hand it to the base class.
        fingerprintContainer = findViewById(R.id.rl_fingerprint_container);
    }

    @Override
    public final ViewGroup getFingerprintContainer() {
        return fingerprintContainer;
    }

    public final class PinTextWatcher implements TextWatcher {
        /**
         * Length of the entry at the previous check, used to tell a deletion from new input.
         */
        public int digitCount;

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            //验证输入的密码
            handler.removeCallbacks(clearPinRunnable);
            String pin = passwordEntry.getText().toString();
            // Short entries are never checked and never arm the auto-clear timer, and the length
            // memory is reset.
            if (pin.length() < 4) {
                digitCount = 0;
                return;
            }
            // From four characters on, each change restarts the two-second clear timer, deletions
            // included.
            handler.postDelayed(clearPinRunnable, 2000);
            // A deletion is not checked. For example, going from "12345" to "1234" leaves
            // digitCount at 5 and length at 4, so only digitCount is updated.
            if (pin.length() < digitCount) {
                digitCount = pin.length();
                return;
            }
            digitCount = pin.length();

            SharedPreferences sharedPreferences = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            boolean isMatch = PinHelper.checkPassword(pin,
                    sharedPreferences != null ? sharedPreferences.getString("pin_code_hash", null) : null);
            if (isMatch) {
                // Cancels the pending clear so it cannot run after the activity has finished.
                handler.removeCallbacks(clearPinRunnable);
                onUnlockSucceeded();
                finish();
            }
        }
    }
}
