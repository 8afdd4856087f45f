/*
 * Routes touches on a RelativeLayout by kind. Kind 0 returns whatever the static a method of m3_2
 * returns, and any other kind drags a before-after slider horizontally. For the slider, a down
 * event records the start x, and each move event sends the clamped distance from that start to the
 * slider's move listener. The slider branch consumes every event it sees by returning true.
 */
package app.callback2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.media3.exoplayer.offline.g_2;

import com.inmobi.media.m3_2;

import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterSlider;

// Touch listener shared by several layouts; kind selects the handler.
public final class SliderTouchListener implements View.OnTouchListener {

    public final int kind;
    public final RelativeLayout layout;

    public SliderTouchListener(RelativeLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                return m3_2.a((m3_2) this.layout, view, motionEvent);
            }
            default: {
                BeforeAfterSlider slider = (BeforeAfterSlider) this.layout;
                int value = BeforeAfterSlider.DEFAULT_VALUE;
                int action = motionEvent.getAction();
                // 0 is ACTION_DOWN, 2 is ACTION_MOVE
                if (action != 0) {
                    if (action == 2) {
                        // The offset is measured from the down position, not from the previous
                        // move, so it adds up over the gesture: a down at 100 followed by moves to
                        // 130 and 150 sends clamped 30 and then 50.
                        float deltaX = motionEvent.getX() - slider.touchStartX;
                        float offset = slider.clampTranslation(deltaX);
                        BeforeAfterSlider.OnMoveHorizontalListener listener = slider.moveListener;
                        // With no listener, moves are measured but not reported; a listener that
                        // is present is cast to g_2 and must be of that type.
                        if (listener != null) {
                            g_2 listener2 = (g_2) listener;
                            listener2.b(offset);
                        }
                        break;
                    }
                } else {
                    slider.touchStartX = motionEvent.getX();
                    break;
                }
            }
        }
        // The slider branch reaches this for every action, including up and cancel, so the whole
        // gesture stays with this view.
        return true;
    }
}
