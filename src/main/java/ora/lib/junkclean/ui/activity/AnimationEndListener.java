/*
 * Finishes the cleaning dialog when the fan rotation ends: it picks the completion text from the
 * action the dialog passed in and swaps the fan image for a check icon.
 */
package ora.lib.junkclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import phone.master.clean.battery.antivirus.ora.R;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final String action;
    public final TextView descView;
    public final ImageView fanView;

    public AnimationEndListener(String action, TextView descView, ImageView fanView) {
        this.action = action;
        this.descView = descView;
        this.fanView = fanView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // For an unknown or null action, only an error is logged and the text stays as before. The
        // check icon is still set below.
        if ("action_clean_apk".equals(action)) {
            descView.setText(R.string.title_delete_apk_completely);
        } else if ("action_clean_residual_files".equals(action)) {
            descView.setText(R.string.title_delete_residual_files_completely);
        } else {
            // 未知操作类型
            CleanCommonDialogActivity.logger.error("Unknown action: " + action, null);
        }
        fanView.setImageResource(R.drawable.ic_vector_check_primary);
    }
}
