/*
 * Asks for storage permission on first creation and keeps the screen only if it is granted. A
 * grant enables the start button and a denial closes the activity. It also sets up the title bar's
 * back handling and names no interstitial scene.
 */
package ora.lib.jalrivia.ui.activity;

import android.os.Bundle;
import android.widget.Button;

import adhost.InterstitialHost;

import app.base.ui.BaseStoragePermissionActivity;

import app.callback2.PositionClickListener;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.view.TitleBar;

import phone.master.clean.battery.antivirus.ora.R;

public class JalriViaWelcomeActivity extends BaseStoragePermissionActivity implements InterstitialHost {
    public Button startButton;

    @Override
    public final void onPermissionGranted() {
        // This is the only place in this screen where the start button is enabled, once permission
        // is granted.
        startButton.setEnabled(true);
    }

    @Override
    public final void onPermissionDenied() {
        finish();
    }

    @Override
    public final int getMessageResId() {
        return R.string.title_photo_compress;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_photo_compress_welcome);
            TitleBar titleBar = findViewById(R.id.title_bar);
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.setTitle(R.string.title_photo_compress);
            configure.setBackClickListener(new PositionClickListener(this, 25));
            configure.apply();
            startButton = findViewById(R.id.btn_start);
            startButton.setOnClickListener(new h0_2(this, 29));
            // Asking only on a fresh start keeps a recreated activity from prompting again.
            if (savedInstanceState == null) {
                requestStoragePermission();
            }
    }

    @Override
    public final String getInterstitialAdScene() {
        // Returning null means this screen names no interstitial scene.
        return null;
    }

    @Override
    public final void onAdReturned() {}
}
