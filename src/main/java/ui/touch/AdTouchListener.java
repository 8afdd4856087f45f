/*
 * Routes a touch to a static handler chosen by the type code. Code 0 goes to InMobiAdActivity.c
 * and any other code to m3_2.d, and the handler's return value decides whether the touch is
 * consumed.
 */
package ui.touch;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.media.m3_2;

public final class AdTouchListener implements View.OnTouchListener {
    public final int type;
    public final KeyEvent.Callback target;

    public AdTouchListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int type = this.type;
        KeyEvent.Callback obj = this.target;
        // The target must be of the class matching the code, or the cast throws
        // ClassCastException.
        switch (type) {
            case 0:
                return InMobiAdActivity.c((InMobiAdActivity) obj, view, motionEvent);
            default:
             return m3_2.d((m3_2) obj, view, motionEvent);
        }
    }
}
