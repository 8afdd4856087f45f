package ora.lib.applock.business.lockingscreen;

import android.content.Intent;
import android.os.Bundle;

import lockdata.LockedAppDao;
import lockmodel.LockedApp;
import locksettings.LockSettingsHelper;
import locktheme.LockThemeHelper;
import logging.Logger2;
import ora.lib.applock.ui.view.LockingView;

/**
 * The locking screen shown over a locked app (and over app lock's own screens when the lock is a
 * pattern). It hosts a LockingView set up from the app lock settings.
 */
public class AppLockingActivity extends FingerprintActivity {
    public static final Logger2 LOG = new Logger2("AppLockingActivity");
    public static final String EXTRA_PACKAGE_NAME = "package_name";

    public LockingView lockingView;
    public LockingScreenPresenter presenter;
    public String packageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLockingView(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        setupLockingView(intent);
    }

    public void setupLockingView(Intent intent) {
        packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        if (packageName == null) {
            packageName = getPackageName();
        }
        LockSettingsHelper settings = new LockSettingsHelper(this);
        lockingView = new LockingView(this);
        presenter = new LockingScreenPresenter(this, packageName);
        lockingView.setLockingViewCallback(presenter);
        lockingView.setLockType(settings.getLockType());
        lockingView.setHidePatternPath(settings.isHidePatternPathEnabled());
        boolean randomKeyboard = settings.isRandomPasswordKeyboardEnabled();
        lockingView.randomKeyboardItem.setMenuChecked(randomKeyboard);
        lockingView.setRandomPasswordKeyboard(randomKeyboard);
        lockingView.setVibrationFeedbackEnabled(settings.isVibrationFeedbackEnabled());
        lockingView.setDisguiseLockModeEnabled(isDisguised(settings));
        LockThemeHelper.apply(lockingView);
        setContentView(lockingView);
    }

    /**
     * A locked app marked for disguise first shows the fake "has stopped" dialog, while the
     * disguise lock is on.
     */
    public boolean isDisguised(LockSettingsHelper settings) {
        if (!settings.isDisguiseEnabled() || getPackageName().equals(packageName)) {
            return false;
        }
        for (LockedApp app : new LockedAppDao(this).getLockedApps()) {
            if (app.packageName.equals(packageName)) {
                return app.disguised;
            }
        }
        return false;
    }

    @Override
    public void onFingerprintStateChanged(boolean available) {
        if (lockingView != null) {
            lockingView.setFingerprintVisibility(available);
        }
    }

    @Override
    public void onFingerprintUnlocked() {
        presenter.onUnlocked();
    }

    @Override
    public void onFingerprintFailed() {
        lockingView.shakeViews();
    }

    /**
     * Back never reveals the locked app: it goes to the home screen (or, over app lock's own
     * screens opened from the app, back to where the user came from).
     */
    @Override
    public void onBackPressed() {
        if (getIntent().getParcelableExtra("next_intent") == null) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
        }
        finish();
    }
}
