/*
 * Shows the lock screen again when an activity that needs locking comes back to the foreground,
 * unless the "disable_lock" intent extra turned locking off. The needToLock flag survives
 * recreation through the saved state. onStart records a start time shared by all instances and
 * checks the static skip flag. onStop ignores finishing activities and consumes
 * passLockForNextStop; otherwise it posts a delayed runnable.
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import app.base.ui.BaseFinishActivity;

import logging.Logger2;

import presenter.BasePresenter2;

import applock.AppLockManager;

public abstract class BaseAppLockActivity<P extends BasePresenter2> extends BaseFinishActivity<P> {

    /**
     * Shared by every subclass, so log lines name the concrete class through getClass.
     */
    public static final Logger2 LOGGER = Logger2.getLogger(BaseAppLockActivity.class);
    /**
     * Static, so it holds the last onStart of any lock-enabled instance, in elapsedRealtime
     * milliseconds since boot.
     */
    public static long lastStartTime = 0L;
    /**
     * While true, onStart shows no lock screen and clears needToLock instead.
     */
    public static boolean isLockCheckSkipped = false;
    /**
     * Saved under "NEED_TO_LOCK" so a recreated activity still locks on its next start.
     */
    public boolean needToLock = false;
    /**
     * One-shot: the next onStop clears it and returns before scheduling anything.
     */
    public boolean passLockForNextStop = false;
    /**
     * Read once in onCreate; when true, start, stop and state saving all skip the lock handling.
     */
    public boolean lockDisabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra gives false, so locking stays on by default.
            this.lockDisabled = intent.getBooleanExtra("disable_lock", false);
        }
        // A fresh launch has no saved state, so needToLock stays false; it is only restored when
        // locking is on.
        if (savedInstanceState != null && !this.lockDisabled) {
            this.needToLock = savedInstanceState.getBoolean("NEED_TO_LOCK", false);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing is written when locking is disabled, which matches onCreate not reading the key.
        if (!this.lockDisabled) {
            outState.putBoolean("NEED_TO_LOCK", this.needToLock);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.lockDisabled) {
            return;
        }

        lastStartTime = SystemClock.elapsedRealtime();
        LOGGER.info("onStart, class: " + this.getClass());

        if (!isLockCheckSkipped && this.needToLock) {
            AppLockManager.showLockScreen(this, 4, null, false,
                    false, false);
        }

        // Example: with the skip flag set and needToLock true, the lock screen is not shown and
        // the pending lock is dropped, so the next start won't lock either.
        if (isLockCheckSkipped && this.needToLock) {
            this.needToLock = false;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.lockDisabled) {
            return;
        }

        LOGGER.info("onStop, class: " + this.getClass());
        // A finishing activity is never locked, because it won't be shown again.
        if (this.isFinishing()) {
            return;
        }

        // When the flag was not set, a runnable is posted on a new Handler 500 ms later.
        if (this.passLockForNextStop) {
            this.passLockForNextStop = false;
            LOGGER.info("mPassLockForNextStop is true, don't lock");
            return;
        }

        (new Handler()).postDelayed(new androidx.activity.d_2(this, 22), 500L);
    }
}
