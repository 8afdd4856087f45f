/*
 * Routes touches by type code. Code 0 goes to InMobiAdActivity.d. Any other code treats the target
 * as a CleanFeaturesGridView and animates the touched view: it grows on press, shrinks back on
 * release or cancel, and a release also clicks the grid view.
 */
package ui.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.inmobi.ads.rendering.InMobiAdActivity;

import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.view.CleanFeaturesGridView;

public final class FeatureTouchListener implements View.OnTouchListener {
    public final int type;
    public final KeyEvent.Callback target;

    public FeatureTouchListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        KeyEvent.Callback obj = this.target;
        switch (type) {
            case 0:
                return InMobiAdActivity.d((InMobiAdActivity) obj, view, motionEvent);
            default:
                CleanFeaturesGridView gridView = (CleanFeaturesGridView) obj;
                int defaultFlags = CleanFeaturesGridView.DEFAULT_FLAGS;
                int action = motionEvent.getAction();
                // The codes are MotionEvent's constants: 0 is down, 1 is up and 3 is cancel; other
                // actions, such as move, do nothing.
                if (action != 0) {
                    if (action == 1 || action == 3) {
                        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_back_from_bigger));
                        if (action == 1) {
                            // The click goes to the grid view, not to the child that was touched,
                            // and only on a real release, not on cancel.
                            gridView.performClick();
                        }
                    }
                } else {
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_bigger));
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // receives it.
                return false;
        }
    }
}
