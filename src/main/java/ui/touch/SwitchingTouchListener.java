/*
 * Routes touches by type code. Code 0 goes to InMobiAdActivity.b and code 1 to m3_2.b. Any other
 * code drags a BeforeAfterSlider: a press records the touch point, and each move shifts the thumb
 * vertically within the slider's limits and reports the clamped horizontal offset to its listener.
 */
package ui.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.exoplayer.offline.g_2;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.m3_2;

import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterSlider;

public final class SwitchingTouchListener implements View.OnTouchListener {
    public final int type;
    public final KeyEvent.Callback target;

    public SwitchingTouchListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        KeyEvent.Callback obj = this.target;
        switch (type) {
            case 0:
                return InMobiAdActivity.b((InMobiAdActivity) obj, view, motionEvent);
            case 1:
                return m3_2.b((m3_2) obj, view, motionEvent);
            default:
                BeforeAfterSlider slider = (BeforeAfterSlider) obj;
                int defaultValue = BeforeAfterSlider.DEFAULT_VALUE;
                int action = motionEvent.getAction();
                // Action 0 is a press and action 2 is a move; any other action changes nothing.
                if (action != 0) {
                    if (action == 2) {
                        // Both offsets are measured from the press point, not from the previous
                        // move; touchLastX holds the press's Y.
                        float horizontal = motionEvent.getX() - slider.touchStartX;
                        float y = motionEvent.getY() - slider.touchLastX;
                        float correctedWidth = slider.clampTranslation(horizontal);
                        float translationY = slider.thumbView.getTranslationY();
                        // The clamp keeps the negated new translation between lowThumbLimit and
                        // highThumbLimit. For example, with translation -10, a move of -50 and
                        // highThumbLimit 40, limit is 60, so y becomes -30 and the translation
                        // ends at -40.
                        float limit = -translationY - y;
                        if (limit > slider.highThumbLimit) {
                            y = -slider.highThumbLimit - translationY;
                        } else if (limit < slider.lowThumbLimit) {
                            y = -slider.lowThumbLimit - translationY;
                        }
                        slider.thumbView.setTranslationY(translationY + y);
                        BeforeAfterSlider.OnMoveHorizontalListener moveListener = slider.moveListener;
                        // With no listener, the horizontal offset is computed but not reported.
                        if (moveListener != null) {
                            ((g_2) moveListener).b(correctedWidth);
                        }
                    }
                } else {
                    slider.touchStartX = motionEvent.getX();
                    slider.touchLastX = motionEvent.getY();
                }
                // Returning true consumes the press, so the following move events of the gesture
                // reach this listener.
                return true;
        }
    }
}
