package ora.lib.applock.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import business.PinHelper;
import listeners.PatternCloseListener;
import listeners.PatternSetSuccessListener;
import logging.Logger2;
import ora.lib.applock.ui.view.ArgsDispatchRunnable;
import ora.lib.applock.ui.view.PatternLockViewFixed;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * Lets the user choose a pattern: draw it (at least 4 dots), draw it again; when both match the
 * Confirm button saves it through onPatternConfirmed.
 */
public class ChooseLockPatternActivity extends BaseAppLockActivity {
    public static final Logger2 LOG = new Logger2("ChooseLockPatternActivity");
    public static final int MIN_DOTS = 4;
    public static final int STAGE_FIRST = 1;
    public static final int STAGE_CONFIRM = 2;
    public static final int STAGE_DONE = 3;

    public PatternLockViewFixed patternView;
    public TextView hintView;
    public Button confirmButton;
    public int stage = STAGE_FIRST;
    public String firstPattern;
    public String lockPattern;
    public boolean toReset;

    public final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toReset = getIntent().getBooleanExtra("to_reset", false);
        SharedPreferences sp = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (sp == null || !sp.getBoolean("inited", false)) {
            lockDisabled = true;
        }
        setContentView(R.layout.activity_choose_lock_pattern);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(toReset ? R.string.title_reset_password : R.string.title_app_lock);
        configure.g(new PatternCloseListener(this));
        configure.a();

        hintView = findViewById(R.id.tv_hint);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new PatternSetSuccessListener(this));
        confirmButton.setEnabled(false);
        findViewById(R.id.tv_switch_lock_type).setOnClickListener(v -> navigateToPinSetup());

        patternView = findViewById(R.id.pattern_lock_view);
        patternView.listeners.add(new ArgsDispatchRunnable() {
            @Override
            public void onStarted() {
                patternView.removeCallbacks(clearPatternRunnable);
            }

            @Override
            public void onProgress() {
            }

            @Override
            public void onComplete(ArrayList list) {
                onPatternDrawn(PatternLockViewFixed.patternToString(patternView, list));
            }

            @Override
            public void onCleared() {
            }
        });
        hintView.setText(R.string.lockpattern_recording_intro_header);
    }

    public void onPatternDrawn(String pattern) {
        if (stage == STAGE_FIRST) {
            if (pattern.length() < MIN_DOTS) {
                hintView.setText(getString(R.string.lockpattern_recording_incorrect_too_short, MIN_DOTS));
                patternView.setViewMode(PatternLockViewFixed.MODE_WRONG);
                patternView.postDelayed(clearPatternRunnable, 1000);
                return;
            }
            firstPattern = pattern;
            stage = STAGE_CONFIRM;
            hintView.setText(R.string.lockpattern_need_to_confirm);
            patternView.postDelayed(clearPatternRunnable, 500);
        } else if (stage == STAGE_CONFIRM) {
            if (pattern.equals(firstPattern)) {
                lockPattern = pattern;
                stage = STAGE_DONE;
                hintView.setText(R.string.lockpattern_pattern_confirmed_header);
                patternView.setViewMode(PatternLockViewFixed.MODE_CORRECT);
                patternView.setEnabled(false);
                confirmButton.setEnabled(true);
            } else {
                firstPattern = null;
                stage = STAGE_FIRST;
                hintView.setText(R.string.lockpattern_need_to_unlock_wrong);
                patternView.setViewMode(PatternLockViewFixed.MODE_WRONG);
                patternView.postDelayed(clearPatternRunnable, 1000);
            }
        }
    }

    public void saveLockPattern(String pattern) {
        if (pattern == null) {
            return;
        }
        onPatternConfirmed(pattern);
    }

    /**
     * Saves the new pattern (lock type 1) and closes the screen.
     */
    public void onPatternConfirmed(String pattern) {
        PinHelper.savePassword(this, pattern);
        Toast.makeText(this, R.string.toast_password_changed, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Switches to choosing a PIN instead.
     */
    public void navigateToPinSetup() {
        Intent intent = new Intent(this, ChooseLockPinActivity.class);
        intent.putExtra("to_reset", toReset);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onDestroy() {
        patternView.removeCallbacks(clearPatternRunnable);
        super.onDestroy();
    }
}
