package ora.lib.applock.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.view.TitleBar;

import applock.widget.DialTheme;
import business.PinHelper;
import listeners.DialPadListener;
import listeners.PinClearLongClickListener;
import listeners.PinCloseListener;
import listeners.PinDeleteClickListener;
import listeners.PinTextWatcher;
import logging.Logger2;
import ora.lib.applock.ui.view.DialView;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * Lets the user choose a PIN: enter it (stage 1, or 2 when resetting), enter it again (stage 3);
 * a mismatch goes to stage 4 to start over. The confirmed PIN goes to onPinConfirmed.
 */
public class ChooseLockPinActivity extends BaseAppLockActivity {
    public static final Logger2 LOG = new Logger2("ChooseLockPinActivity");
    public static final int CODE_CONFIRM = 100;
    public static final int MIN_LENGTH = 4;
    public static final int MAX_LENGTH = 16;

    public EditText pinInput;
    public TextView hintView;
    public int stage = 1;
    public String firstPin;
    public boolean toReset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toReset = getIntent().getBooleanExtra("to_reset", false);
        SharedPreferences sp = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // Before the first setup is done there is no secret to ask for, so these screens never
        // lock themselves.
        if (sp == null || !sp.getBoolean("inited", false)) {
            lockDisabled = true;
        }
        setContentView(R.layout.activity_choose_lock_pin);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(toReset ? R.string.title_reset_password : R.string.title_app_lock);
        configure.g(new PinCloseListener(this));
        configure.a();

        hintView = findViewById(R.id.tv_hint);
        pinInput = findViewById(R.id.et_pin);
        pinInput.addTextChangedListener(new PinTextWatcher(this));

        DialView dialView = findViewById(R.id.dialpad);
        DialView.DialItem leftItem = new DialView.DialItem();
        leftItem.code = -1;
        DialView.DialItem rightItem = new DialView.DialItem();
        rightItem.iconRes = R.drawable.ic_dial_confirm;
        rightItem.code = CODE_CONFIRM;
        dialView.populateKeys(new DialTheme(ContextCompat.getColor(this, R.color.icon_strong),
                ContextCompat.getColor(this, R.color.icon_medium)), leftItem, rightItem, false);
        dialView.setOnDialPadListener(new DialPadListener(this));

        ImageButton removeButton = findViewById(R.id.btn_remove);
        removeButton.setOnClickListener(new PinDeleteClickListener(this));
        removeButton.setOnLongClickListener(new PinClearLongClickListener(this));

        findViewById(R.id.btn_next).setOnClickListener(new app.clicklistener.ActivityClickListener(this, 11));
        findViewById(R.id.tv_switch_lock_type).setOnClickListener(v -> goToPatternSetup());

        setStage(toReset ? 2 : 1);
    }

    /**
     * Shows the hint of a stage and empties the input.
     */
    public void setStage(int stage) {
        this.stage = stage;
        switch (stage) {
            case 2:
                hintView.setText(R.string.lockpassword_choose_new_pin_header);
                break;
            case 3:
                hintView.setText(R.string.lockpassword_confirm_your_pin_header);
                break;
            case 4:
                hintView.setText(R.string.lockpassword_confirm_pins_dont_match);
                break;
            default:
                hintView.setText(R.string.lockpassword_choose_your_pin_header);
                break;
        }
        pinInput.setText("");
    }

    /**
     * Returns why a PIN can't be used, or null when it can.
     */
    public String validatePin(String pin) {
        if (pin.length() < MIN_LENGTH) {
            return getString(R.string.lockpassword_passcode_too_short, MIN_LENGTH);
        }
        if (pin.length() > MAX_LENGTH) {
            return getString(R.string.lockpassword_passcode_too_long, MAX_LENGTH);
        }
        return null;
    }

    /**
     * The Next button does what the dial pad's confirm key does.
     */
    public void handleNextClick() {
        new DialPadListener(this).onDialCode(CODE_CONFIRM);
    }

    public void savePin(String pin) {
        onPinConfirmed(pin);
    }

    /**
     * Saves the new PIN (lock type 2) and closes the screen.
     */
    public void onPinConfirmed(String pin) {
        PinHelper.savePin(this, pin);
        Toast.makeText(this, R.string.toast_password_changed, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Switches to choosing a pattern instead.
     */
    public void goToPatternSetup() {
        Intent intent = new Intent(this, ChooseLockPatternActivity.class);
        intent.putExtra("to_reset", toReset);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }
}
