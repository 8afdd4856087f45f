/*
 * Shows a full-screen guide with a Lottie animation, a description rendered from HTML, an optional
 * launcher icon and a tap word, all read from intent extras. launch writes the keys
 * "ShouldShowAppIcon", "Message" and "TapOneWord" and starts the activity in a new task. onCreate
 * reads the same keys, fills the views and starts the animation, and the got-it button finishes
 * the activity. Entry and exit transitions are turned off, and onDestroy cancels the animation.
 */
package com.welvelix.common.permissionguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.safedk.android.utils.Logger;

import app.core.AdUnlockHelper;

import app.base.ui2.BasePresenterActivity;

import app.ads.LabelProvider;
import app.ads.PermissionManager;

import phone.master.clean.battery.antivirus.ora.R;

public class CommonAnimGuideEnableDialogActivity extends BasePresenterActivity {

    /**
     * Assigned in onCreate; onDestroy checks it for null before cancelling the animation.
     */
    public LottieAnimationView animationView;

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so the activity closes without an exit animation, matching the
        // zero transition used on entry.
        overridePendingTransition(0, 0);
    }

    public static void launch(Context context, boolean shouldShowAppIcon, String message, String tapOnceWord) {
        Intent intent = new Intent(context, CommonAnimGuideEnableDialogActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the caller is not an activity, such as a service
        // or the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("ShouldShowAppIcon", shouldShowAppIcon);
        intent.putExtra("Message", (CharSequence) message);
        // The key is "TapOneWord" although the parameter is the tap-once word; onCreate reads this
        // same key, so both must change together.
        intent.putExtra("TapOneWord", tapOnceWord);
        safeStartActivity(context, intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the activity opens without the window animation.
        overridePendingTransition(0, 0);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_anim_guide_enable);
        animationView = findViewById(R.id.lottie_animation);


        boolean shouldShowAppIcon = getIntent().getBooleanExtra("ShouldShowAppIcon", false);
        String message = getIntent().getStringExtra("Message");

        String tapOnceWord = getIntent().getStringExtra("TapOneWord");
        View btnGotIt = findViewById(R.id.btn_got_it);
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                CommonAnimGuideEnableDialogActivity.this.finish();
            }
        });


        ImageView iconImageView = findViewById(R.id.iv_icon);
        TextView descTextView = findViewById(R.id.tv_desc);
        TextView tapTwoWord = findViewById(R.id.tv_tap_two);
        if (!shouldShowAppIcon) {
            iconImageView.setVisibility(View.GONE);
        } else {
            iconImageView.setVisibility(View.VISIBLE);
            PermissionManager permissionManager = PermissionManager.getInstance();
            LabelProvider provider = permissionManager.getLabelProvider();
            // The label provider is cast to AdUnlockHelper.PermissionSlide to reach its
            // appContext; a provider of any other type throws ClassCastException here.
            Context context = ((AdUnlockHelper.PermissionSlide) provider).appContext;
            iconImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_launcher_big));
        }

        // The message may carry HTML markup, which Html.fromHtml turns into styled text.
        descTextView.setText(Html.fromHtml(message));
        // The word stored under "TapOneWord" goes into the view with id tv_tap_two.
        tapTwoWord.setText(tapOnceWord);
        animationView.playAnimation();
    }

    @Override
    public final void onDestroy() {
        LottieAnimationView lottieAnimationView = this.animationView;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        super.onDestroy();
    }

    /**
     * Logs a fixed debug line, then starts the intent with the given context unless the intent is
     * null.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
