/*
 * Shows a photo gallery fragment and a preview fragment in two containers of one layout, and
 * switches between them with the back key. onCreate adds each fragment only when no fragment with
 * its tag exists yet, then records the entry time in the "photo_compressor" preferences. The
 * galleryVisible flag is the shared state: onCreate sets it once the gallery is added, and
 * onBackPressed reads it. When it is true, back leaves the screen; when it is false, back returns
 * from preview to gallery and resets the before/after comparison. Every exit goes through finish,
 * which first tries an interstitial. The nested dialog confirms compression at a quality passed in
 * its arguments.
 */
package ora.lib.jalrivia.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import adhost.InterstitialHost;

import app.base.ui.BaseFinishActivity;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.AlertDialogFragment;

import compressaction.ConfirmCompressClickListener;

import app.jalrivia.ui.JalriViaGalleryFragment;
import app.jalrivia.ui.JalriViaPreviewFragment;

import beforeafter.TextImageView;

import interstitialads.InterstitialAdHelper;

import java.util.ArrayList;

import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterLayout;
import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterSlider;

import phone.master.clean.battery.antivirus.ora.R;

public class JalriViaSelectActivity extends BaseFinishActivity implements InterstitialHost {
    /**
     * Ids of the two containers. The fragments are added to these, and onBackPressed toggles their
     * visibility directly.
     */
    public final int galleryContainerId = R.id.gallery_container;
    public final int previewContainerId = R.id.preview_container;
    public ArrayList selectedItems = new ArrayList<>();
    /**
     * Starts false and is set true in onCreate only when the gallery fragment is newly added
     * there.
     */
    public boolean galleryVisible = false;

    @Override
    public final void finish() {
        // Both callbacks end in finishActivity, so the screen closes whether or not an ad is
        // shown. When an ad is ready it is shown before the finish.
        InterstitialAdHelper.tryShowInterstitial(this, "I_JalriVia", new InterstitialAdHelper.Callback() {
            @Override
            public final void onAdReady(Activity activity, String scene) {
                AdsManager.getInstance().showInterstitialAd(activity, scene, null);
                JalriViaSelectActivity.this.finishActivity();
            }

            @Override
            public final void onAdSkipped(Activity activity) {
                JalriViaSelectActivity.this.finishActivity();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag must match the one used in onCreate. If no gallery fragment is found, back
        // simply finishes.
        Fragment galleryFragment = fragmentManager.findFragmentByTag("gallery_fragment");
        if (galleryFragment instanceof JalriViaGalleryFragment) {
            // While galleryVisible is true, back closes the screen. While it is false, back first
            // hides the preview, shows the gallery and sets the flag.
            if (galleryVisible) {
                finish();
            } else {
                // 从预览状态退出回到相册状态
                galleryVisible = true;
                findViewById(previewContainerId).setVisibility(View.GONE);
                JalriViaPreviewFragment previewFragment = getPreviewFragment();
                if (previewFragment != null) {
                    // 重置前后对比布局的状态
                    BeforeAfterLayout beforeAfterLayout = previewFragment.beforeAfterLayout;
                    // Puts the comparison back to its starting state before the gallery is shown
                    // again. The divider is centred at half its width, so a 1080 px divider gets
                    // splitX 540. The slider is moved back to x 0 with both touch positions
                    // cleared, and the view's split is set to -1.
                    beforeAfterLayout.pendingThumbLayout = true;
                    TextImageView dividerView = beforeAfterLayout.divider;
                    dividerView.splitX = dividerView.getWidth() / 2.0F;
                    BeforeAfterSlider slider = beforeAfterLayout.slider;
                    slider.setTranslationX(0.0F);
                    slider.touchStartX = 0.0F;
                    slider.touchLastX = 0.0F;
                    beforeAfterLayout.beforeAfterView.setSplitX(-1F);
                }
                galleryVisible = true;
                findViewById(galleryContainerId).setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compress_select);
        // 添加相册 Fragment
        JalriViaGalleryFragment galleryFragment = new JalriViaGalleryFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("gallery_fragment");
        // Checking the tag first keeps a fragment restored after recreation from being added a
        // second time.
        if (!(fragment instanceof JalriViaGalleryFragment)) {
            transaction.add(galleryContainerId, galleryFragment, "gallery_fragment");
            // These back stack entries are not popped by this screen's back key, because
            // onBackPressed never calls super.
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            // Runs the add at once, so the fragment can be found by its tag before the preview
            // step below.
            fragmentManager.executePendingTransactions();
            galleryVisible = true;
        }

        // 添加预览 Fragment
        JalriViaPreviewFragment previewFragment = new JalriViaPreviewFragment();
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        JalriViaPreviewFragment previewFragment1 = getPreviewFragment();
        // Same guard for the preview: it is added only when getPreviewFragment finds none.
        if (previewFragment1 == null) {
            transaction.add(previewContainerId, previewFragment, "preview_fragment");
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        long lastTime = System.currentTimeMillis();
        // The stored value is the creation time in milliseconds, and apply writes it
        // asynchronously.
        SharedPreferences sp = getSharedPreferences("photo_compressor", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp != null ? sp.edit() : null;
        if (editor != null) {
            editor.putLong("last_enter_photo_compress_time", lastTime);
            editor.apply();
        }
    }

    /**
     * Returns null when no fragment has the "preview_fragment" tag or that tag holds another type,
     * so callers check for null.
     */
    public final JalriViaPreviewFragment getPreviewFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("preview_fragment");
        if (fragment instanceof JalriViaPreviewFragment) {
            return (JalriViaPreviewFragment) fragment;
        }
        return null;
    }

    public static class ConfirmCompressDialog extends AlertDialogFragment.HostedDialogFragment<JalriViaSelectActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // The arguments bundle must be set before the dialog is created. Without the key, the
            // quality falls back to 50.
            int compressQuality = getArguments().getInt("compress_quality", 50);
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_msg_confirm_photo_compression);
            // The chosen quality travels with the positive button's listener, while the negative
            // button gets no listener.
            builder.setPositiveButton(
                    R.string.th_continue,
                    new ConfirmCompressClickListener(this, compressQuality));

            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            int color = ContextCompat.getColor(getActivity(), R.color.th_text_gray);
            builder.negativeTextColorSet = true;
            builder.negativeTextColor = color;
            return builder.build();
        }
    }
}
