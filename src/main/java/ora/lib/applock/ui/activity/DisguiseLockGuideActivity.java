/*
 * Runs the guide screen for the disguise feature. It plays a Lottie animation from the app's
 * assets, fills the description and sample message from string resources, and wires the title bar,
 * the try button and a long-press on the OK button to listeners that receive this activity. The
 * "should_open_disguise_lock_after_done" intent extra is stored in a field, defaulting to false.
 * Back first closes the TranslationView while it is open, and leaves the screen only when it is
 * already closed.
 */
package ora.lib.applock.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.TitleBar;

import ora.lib.common.ui.view.TranslationView;

import phone.master.clean.battery.antivirus.ora.R;

import listeners.GuideNextClickListener;
import listeners.GuideStartClickListener;
import listeners.OkLongClickListener;

public class DisguiseLockGuideActivity extends BaseAppLockActivity {
    public TranslationView translationView;
    public LottieAnimationView lottieView;
    public boolean shouldOpenDisguiseAfterDone = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock_guide);

        shouldOpenDisguiseAfterDone = getIntent().getBooleanExtra("should_open_disguise_lock_after_done", false);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(R.string.title_disguise);
        titleBarConfigure.g(new GuideNextClickListener(this));
        titleBarConfigure.a();

        translationView = findViewById(R.id.translation_view);
        lottieView = findViewById(R.id.lottie_animation);
        // Points Lottie at the images directory beside the JSON so the animation's image assets
        // can be found.
        lottieView.setImageAssetsFolder("lottie/app_lock/disguise_cover/images");
        lottieView.setAnimation("lottie/app_lock/disguise_cover/data.json");
        lottieView.playAnimation();

        int translucent = ContextCompat.getColor(this, R.color.transparent);
        translationView.setShadowColor(translucent);

        Button btnTry = findViewById(R.id.btn_try);
        btnTry.setOnClickListener(new GuideStartClickListener(this));

        TextView tvDesc = findViewById(R.id.tv_guide_desc);
        // The description is formatted with the OK label, so the text names the same button the OK
        // long-press is wired to.
        tvDesc.setText(getString(R.string.desc_guide_disguise_lock, getString(R.string.ok)));

        TextView tvMsg = findViewById(R.id.tv_message);
        tvMsg.setText(getString(R.string.dialog_message_fake_force_stop,
                getString(R.string.photos_app_name)));

        Button btnOK = findViewById(R.id.btn_ok);
        // The OK button has only a long-click listener; a plain tap has none set here.
        btnOK.setOnLongClickListener(new OkLongClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        // While the view is open, Back only closes it and the activity stays.
        if (translationView.opened) {
            translationView.close();
        } else {
            super.onBackPressed();
        }
    }
}
