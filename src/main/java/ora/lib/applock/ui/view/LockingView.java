/*
 * A full-screen lock overlay. The constructor inflates the layout under a no-background theme and
 * wires the pattern view and the digit pad; a LockingViewCallback decides whether input is
 * correct. onAttachedToWindow fills the title bar menu and has the callback load the background,
 * icon and name. A matching pattern unlocks; a wrong one switches the pattern view to mode 2 and
 * clears it after a second. A PIN is checked once it has at least four digits, and clearRunnable
 * is posted two seconds after each such change. setLockingViewCallback and setLockType should run
 * before attaching, because onAttachedToWindow reads both when it builds the menu.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import applock.widget.CheckableMenuItemView;
import applock.widget.ClearTextLongClickListener;
import applock.widget.TitleMenuItemView;

import app.callback2.PositionClickListener;
import app.clicklistener.ActionClickListener;
import app.clicklistener.ActivityClickListener;
import app.clicklistener.TargetClickListener;
import app.ui2.ViewTheme;

import logging.Logger2;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

public final class LockingView extends FrameLayout {
    public static final Logger2 LOG = Logger2.forClass(LockingView.class);

    /**
     * 1 selects the pattern view and any other value the PIN area. The menu adds one item for 1 or
     * 2 and only logs any other value.
     */
    public int lockType = 1;
    /**
     * Starts false, so the disguise container stays hidden until setDisguiseLockModeEnabled(true).
     */
    public boolean disguiseLockMode = false;
    public LockingViewCallback callback;
    public FakeForceStopDialogView forceStopDialog;
    public PatternLockViewFixed patternLockView;
    public DialPadView dialPad;

    public ImageView backgroundView;
    public ViewGroup bottomContainer;
    public ViewGroup topContainer;
    public View disguiseContainer;

    public ImageView bigIconView;
    public ImageView appIconView;
    public TextView appNameView;

    public CheckableMenuItemView hiddenPathItem;
    public CheckableMenuItemView randomKeyboardItem;

    public View pinArea;
    public View passwordArea;
    public EditText passwordEntry;

    public LockingTitleBar titleBar;

    /**
     * Posted one second after a wrong pattern and cancelled when a new pattern starts, so a
     * drawing in progress is not wiped.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            patternLockView.clearPattern();
        }
    };
    /**
     * Posted by PasswordTextWatcher two seconds after a change that leaves four or more
     * characters, and cancelled on each change and on unlock.
     */
    public final Runnable clearRunnable = new androidx.activity.d_2(this, 23);

    public LockingView(Context context) {
        super(context);

        // Cloning the inflater into the themed context makes every inflated view use the
        // no-background theme.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, R.style.Theme_NoBackground);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater = inflater.cloneInContext(themedContext);
        View view = inflater.inflate(R.layout.view_locking, this);
        // These flags lay the view out behind the status and navigation bars and hide both; the
        // sticky immersive flag hides them again after a swipe reveals them.
        view.setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        backgroundView = view.findViewById(R.id.iv_background);
        bottomContainer = view.findViewById(R.id.rl_fingerprint_container_bottom);
        topContainer = view.findViewById(R.id.rl_fingerprint_container_top);
        bigIconView = view.findViewById(R.id.iv_app_big_icon);
        disguiseContainer = view.findViewById(R.id.rl_disguise_lock_container);
        // The field initialiser has already run, so this is always false here and the container
        // starts gone.
        disguiseContainer.setVisibility(disguiseLockMode ? View.VISIBLE : View.GONE);
        forceStopDialog = disguiseContainer.findViewById(R.id.dialog_force_stop);
        // The handler keeps this view and the context.
        forceStopDialog.setFakeForceStopListener(new FakeForceStopHandler(this, context));
        patternLockView = view.findViewById(R.id.pattern_lock_view);
        patternLockView.listeners.add(new ArgsDispatchRunnable() {
            @Override
            public void onCleared() {
            }

            @Override
            public void onComplete(ArrayList list) {
                // The list of touched dots is turned into the string that the callback compares.
                String pattern = PatternLockViewFixed.patternToString(patternLockView, list);
                // Without a callback every pattern is handled as wrong, but onPatternWrong is not
                // called.
                if (callback != null && callback.isPatternCorrect(pattern)) {
                    patternLockView.setViewMode(0);
                    callback.onUnlocked();
                } else {
                    if (callback != null) {
                        callback.onPatternWrong(pattern);
                    }
                    patternLockView.setViewMode(2);
                    // The 1000 ms delay leaves the wrong pattern visible for a second before
                    // hideRunnable clears it.
                    postDelayed(hideRunnable, 1000);
                }
            }

            @Override
            public void onStarted() {
                // Cancelling here keeps a pending clear from erasing a pattern the user has just
                // begun.
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onProgress() {
            }
        });
        pinArea = view.findViewById(R.id.v_pin_area);
        passwordArea = view.findViewById(R.id.rl_input_password_area);
        passwordEntry = view.findViewById(R.id.passwordEntry);
        dialPad = view.findViewById(R.id.dialpad);
        ViewTheme theme = new ViewTheme(getContext());
        DialPadView.DialItem leftItem = new DialPadView.DialItem();
        // Code -1 makes the bottom-left key inert in the dial pad.
        leftItem.code = -1;
        DialPadView.DialItem rightItem = new DialPadView.DialItem();
        rightItem.iconRes = R.drawable.ic_dialpad_checkmark;
        rightItem.tinted = true;
        // 256 lies outside the digit codes 0-9, which lets onDialCode tell the checkmark key apart
        // from digits.
        rightItem.code = 256;
        // false keeps the digits in order: 1-9, then 0 in the bottom row.
        dialPad.populateKeys(theme, leftItem, rightItem, false);
        dialPad.setOnDialPadListener(new DialPadView.DialPadListener() {
            @Override
            public void onDialCode(int code) {
                // The checkmark key (code 256) clears the entry; a digit key appends its digit.
                if (code == 256) {
                    passwordEntry.setText("");
                } else {
                    // Digits are appended as text: "12" plus code 3 gives "123". Each setText call
                    // triggers PasswordTextWatcher.
                    passwordEntry.setText(passwordEntry.getText().toString() + code);
                }
            }
        });

        passwordEntry.addTextChangedListener(new PasswordTextWatcher());
        View deleteButton = view.findViewById(R.id.btn_remove);
        deleteButton.setOnClickListener(new ActionClickListener(this, 12));
        deleteButton.setOnLongClickListener(new ClearTextLongClickListener(this));
        // Both menu items exist from construction, so setHidePatternPath can set the check state
        // before the items are added to the title bar on attach.
        hiddenPathItem = new CheckableMenuItemView(context);
        randomKeyboardItem = new CheckableMenuItemView(context);
    }

    public void shakeViews() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        // The same shake animation runs only on containers that are currently visible.
        if (this.bottomContainer.getVisibility() == View.VISIBLE) {
            bottomContainer.startAnimation(animation);
        }

        if (this.topContainer.getVisibility() == View.VISIBLE) {
            topContainer.startAnimation(animation);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = this.getContext();
        // The title bar is found at attach time, after the layout inflated in the constructor has
        // been added.
        titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);

        // Menu order is forget password (only if the callback enables it), settings, do not lock
        // app, then one item for the lock type.
        if (this.callback != null && this.callback.isForgetPasswordEnabled()) {
            TitleMenuItemView itemView = new TitleMenuItemView(context);
            PositionClickListener clickListener = new PositionClickListener(
                    this, 8);
            itemView.titleView.setText(R.string.item_title_forget_password);
            itemView.titleView.setOnClickListener(clickListener);
            titleBar.addPopupItem(itemView);
        }

        TitleMenuItemView settingsItem = new TitleMenuItemView(context);
        h0_2 settingsClickListener = new h0_2(this, 9);
        settingsItem.titleView.setText(com.ironsource.sdk.mediation.R.string.settings);
        settingsItem.titleView.setOnClickListener(settingsClickListener);
        titleBar.addPopupItem(settingsItem);

        TitleMenuItemView doNotLockApp = new TitleMenuItemView(context);
        ActivityClickListener doNotLockClickListener = new ActivityClickListener(this, 13);
        doNotLockApp.titleView.setText(R.string.item_title_do_not_lock_app);
        doNotLockApp.titleView.setOnClickListener(doNotLockClickListener);
        titleBar.addPopupItem(doNotLockApp);

        // Pattern mode (1) adds the hidden-path toggle; PIN mode (2) adds the random-keyboard
        // toggle.
        if (this.lockType == 1) {
            CheckableMenuItemView hiddenPathItem = this.hiddenPathItem;
            com.facebook.login.d_2 hiddenPathClickListener = new com.facebook.login.d_2(this, 12);
            hiddenPathItem.titleView.setText(R.string.item_title_hidden_lock_pattern_path);
            hiddenPathItem.setOnClickListener(hiddenPathClickListener);
            titleBar.addPopupItem(this.hiddenPathItem);
        } else if (this.lockType == 2) {
            CheckableMenuItemView randomKeyboardItem = this.randomKeyboardItem;
            TargetClickListener randomKeyboardClickListener = new TargetClickListener(this, 9);
            randomKeyboardItem.titleView.setText(R.string.item_title_random_password_keyboard);
            randomKeyboardItem.setOnClickListener(randomKeyboardClickListener);
            titleBar.addPopupItem(this.randomKeyboardItem);
        } else {
            // Any other lock type gets no type-specific item; the value is only logged.
            String log = "Unknown lock type: " + this.lockType;
            LOG.log(log);
        }

        this.appIconView = titleBar.getIconImageView();
        this.appNameView = titleBar.getNameTextView();
        // The callback loads the background, the big icon with no name view, and the title bar
        // icon and name. The title bar's icon-and-name row is then made fully transparent but
        // still takes its space. None of this happens without a callback.
        if (this.callback != null) {
            this.callback.attachForceStopDialog(this.forceStopDialog);
            this.callback.loadBackground(this.backgroundView);
            this.callback.loadAppInfo(this.bigIconView, null);
            this.callback.loadAppInfo(this.appIconView, this.appNameView);
            titleBar.getAppIconNameView().setAlpha(0.0F);
        }
    }

    public void setDisguiseLockModeEnabled(boolean enabled) {
        this.disguiseLockMode = enabled;
        // The null check lets this be called safely however the container was set up; the
        // visibility always follows the flag.
        if (this.disguiseContainer != null) {
            this.disguiseContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * true shows only the bottom container; false hides both. INVISIBLE keeps their space, and
     * shakeViews then animates neither.
     */
    public void setFingerprintVisibility(boolean visible) {
        if (visible) {
            topContainer.setVisibility(View.INVISIBLE);
            bottomContainer.setVisibility(View.VISIBLE);
        } else {
            bottomContainer.setVisibility(View.INVISIBLE);
            topContainer.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Stealth mode on the pattern view and the menu check mark are updated together so they stay
     * in step.
     */
    public void setHidePatternPath(boolean hide) {
        this.patternLockView.setInStealthMode(hide);
        this.hiddenPathItem.setMenuChecked(hide);
    }

    public void setLockType(int lockType) {
        // Views change only when the type changes: 1 shows the pattern and removes the PIN area,
        // and any other value does the reverse. The initial layout is assumed to match the default
        // of 1.
        if (this.lockType != lockType) {
            this.lockType = lockType;
            if (lockType == 1) {
                this.patternLockView.setVisibility(VISIBLE);
                this.pinArea.setVisibility(GONE);

            } else {
                this.patternLockView.setVisibility(GONE);
                this.pinArea.setVisibility(VISIBLE);

            }
        }

    }

    public void setLockingViewCallback(LockingViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds the pad with the same two extra keys as the constructor; true shuffles the ten
     * digit positions. Text already entered is kept.
     */
    public void setRandomPasswordKeyboard(boolean shuffle) {
        DialPadView dialPadView = this.dialPad;
        ViewTheme theme = new ViewTheme(getContext());
        DialPadView.DialItem leftItem = new DialPadView.DialItem();
        leftItem.code = -1;
        DialPadView.DialItem rightItem = new DialPadView.DialItem();
        rightItem.iconRes = R.drawable.ic_dialpad_checkmark;
        rightItem.tinted = true;
        rightItem.code = 256;
        dialPadView.populateKeys(theme, leftItem, rightItem, shuffle);
    }

    /**
     * The same setting goes to both the dial pad and the pattern view, so either lock type follows
     * it.
     */
    public void setVibrationFeedbackEnabled(boolean enabled) {
        this.dialPad.setTactileFeedbackEnabled(enabled);
        this.patternLockView.setTactileFeedbackEnabled(enabled);
    }

    public interface LockingViewCallback {
        boolean isForgetPasswordEnabled();

        void onLockTypeSelected(int lockType);

        void onLockTypeChanged(int lockType, boolean enabled);

        void onRemoveLock();

        boolean isPatternCorrect(String pattern);

        void onPatternWrong(String pattern);

        void onPatternStart();

        /**
         * Called by PasswordTextWatcher for each entry of four or more characters that is not
         * shorter than the previous checked length.
         */
        boolean isPasswordCorrect(String password);

        void onUnlocked();

        void loadBackground(ImageView imageView);

        void loadAppInfo(ImageView iconView, TextView nameView);

        void attachForceStopDialog(FakeForceStopDialogView forceStopDialog);

        void onFakeForceStop();
    }


    public final class PasswordTextWatcher implements TextWatcher {
        /**
         * The length seen at the last change, used to skip checks when characters are deleted; it
         * is reset to 0 below four characters.
         */
        public int lastLength;

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Cancelling first means the two-second clear is counted from the latest edit.
            removeCallbacks(clearRunnable);
            String pwd = passwordEntry.getText().toString();
            // Below four characters nothing is checked and no clear is posted; clearing the text
            // to "" lands here.
            if (pwd.length() < 4) {
                lastLength = 0;
            } else {
                // Typing 1, 2, 3, 4 posts the clear and checks "1234"; a match cancels the clear
                // and unlocks.
                postDelayed(clearRunnable, 2000);
                // A shorter entry means a deletion and is not checked: going from "12345" to
                // "1234" only sets lastLength to 4, and typing a fifth digit then checks again.
                if (pwd.length() < lastLength) {
                    lastLength = pwd.length();
                } else {
                    lastLength = pwd.length();
                    if (callback != null && callback.isPasswordCorrect(pwd)) {
                        // The pending clear is cancelled so the entry is not wiped after the
                        // unlock.
                        removeCallbacks(clearRunnable);
                        callback.onUnlocked();
                    }

                }
            }
        }
    }
}
