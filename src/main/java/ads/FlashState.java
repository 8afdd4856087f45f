package ads;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * State of the light band that sweeps across a flashing button; restartTask ends the pause between sweeps.
 */
public final class FlashState {
    public View view;
    public Paint paint;
    public Path path;
    public int stepWidth = 1;
    public int offset;
    public boolean enabled = true;
    public boolean waiting = false;
    public boolean pendingStart = true;
    public final Runnable restartTask = () -> {
        waiting = false;
        if (view != null) {
            view.invalidate();
        }
    };
}
