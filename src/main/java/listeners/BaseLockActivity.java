package listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import ora.lib.applock.business.lockingscreen.FingerprintActivity;
import ora.lib.applock.ui.activity.BaseAppLockActivity;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * Base of the screens that guard app lock's own screens. Unlocking starts the screen that was
 * waiting behind the lock ("next_intent"), if any. Back without unlocking leaves to the home
 * screen, so the locked screen below is never shown.
 */
public abstract class BaseLockActivity extends FingerprintActivity {

    public ImageView fingerprintIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The place where the fingerprint hint is shown.
     */
    public abstract ViewGroup getFingerprintContainer();

    @Override
    public void onFingerprintStateChanged(boolean available) {
        ViewGroup container = getFingerprintContainer();
        if (container == null) {
            return;
        }
        if (available && fingerprintIcon == null) {
            fingerprintIcon = new ImageView(this);
            fingerprintIcon.setImageResource(R.drawable.ic_fingerprint);
            container.addView(fingerprintIcon);
        }
        container.setVisibility(available ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFingerprintUnlocked() {
        onUnlockSucceeded();
        finish();
    }

    @Override
    public void onFingerprintFailed() {
        if (fingerprintIcon != null) {
            fingerprintIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.th_shake));
        }
    }

    public void onUnlockSucceeded() {
        // The app lock screen below must not ask again when it comes back.
        BaseAppLockActivity.isLockCheckSkipped = true;
        Intent next = getIntent().getParcelableExtra("next_intent");
        if (next != null) {
            startActivity(next);
        }
    }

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
