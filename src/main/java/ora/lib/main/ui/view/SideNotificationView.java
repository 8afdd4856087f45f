/*
 * A side panel that inflates the side-notification layout into itself and keeps references to its
 * bell, red-dot and bottom-dot icons. The constructor also sets the bell's pivot and starts the
 * red dot hidden, and it attaches separate click listeners to the whole panel and to its close
 * button. The fields animatorSet and isAnimating track an animation that stopAnimation tears down.
 * The callback field is filled in by setCallback.
 */
package ora.lib.main.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import clicklisteners.SwitchClickListener;

import com.facebook.internal.h0_2;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

public final class SideNotificationView extends FrameLayout {

    public static final Logger2 LOG = new Logger2(SideNotificationView.class.getSimpleName());

    public ImageView bellIcon;
    public ImageView redDotIcon;
    public ImageView bottomDotIcon;

    public AnimatorSet animatorSet;
    public boolean isAnimating = false;
    public SideMessageView.ActionListener callback;

    public SideNotificationView(@NonNull Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_side_notification_msg, this, true);
        bellIcon = contentView.findViewById(R.id.iv_bell);
        // The pivot is measured from the icon's top-left corner, so any rotation or scaling of the
        // bell centres on the point 17dp across and 7dp down instead of on the view's centre.
        bellIcon.setPivotX(DensityUtils.dpToPx(17.0f));
        bellIcon.setPivotY(DensityUtils.dpToPx(7.0f));
        redDotIcon = contentView.findViewById(R.id.iv_red_dot);
        // The red dot starts fully transparent and at half size, so it only shows once its alpha
        // and scale are raised.
        redDotIcon.setAlpha(0f);
        redDotIcon.setScaleX(0.5f);
        redDotIcon.setScaleY(0.5f);
        bottomDotIcon = contentView.findViewById(R.id.iv_bottom_dot);

        // Taps anywhere on the panel and taps on the close button go to two different listener
        // objects, each built with this view.
        contentView.setOnClickListener(new SwitchClickListener(this, 23));
        contentView.findViewById(R.id.btn_close).setOnClickListener(new h0_2(this, 24));
    }

    public final void stopAnimation() {
        LOG.info("stopAnimation");
        Animator animator = animatorSet;
        if (animator != null) {
            // The listeners are removed before cancel, because AnimatorSet.cancel would otherwise
            // call their onAnimationCancel and onAnimationEnd.
            animator.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        // The flag is cleared even when no set was stored, so it is false after every call.
        isAnimating = false;
    }


    public void setCallback(SideMessageView.ActionListener callback) {
        this.callback = callback;
    }
}
