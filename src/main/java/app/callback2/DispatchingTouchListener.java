/*
 * Supplies one of three touch behaviours picked by mode: pass the touch to a static handler,
 * swallow every touch, or play a press animation while letting the touch carry on.
 */
package app.callback2;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.inmobi.media.n9_2$g;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * 分派式触摸事件监听器
 *
 */
public final class DispatchingTouchListener implements View.OnTouchListener {

    public final int mode;

    public DispatchingTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                return n9_2$g.a(view, event);
            // Returning true marks the event as handled, so the view's own touch and click
            // handling never sees it.
            case 1:
                // Consume the touch
                return true;
            case 2: {
                // Enlarge the view while pressed, shrink it back on release or cancel
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),
                            R.anim.resize_feature_bigger));
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(),
                            R.anim.resize_feature_back_from_bigger));
                }
                // Returning false leaves the event to the view's normal handling, so clicks still
                // fire while the animation plays.
                return false;
            }
            // Any mode outside 0 to 2 ignores touches.
            default:
                return false;
        }
    }
}
