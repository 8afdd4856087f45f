/*
 * Timer task that, when it fires, clears the tip overlay, its receivers and its timer through
 * TipIndicator.clearIndicator.
 */
package app.ads;

import android.content.Context;

import java.util.TimerTask;

public final class ClearOverlayTask extends TimerTask {

    public final Context context_xs;

    public ClearOverlayTask(Context context_xs) {
        this.context_xs = context_xs;
    }

    @Override
    public void run() {
        TipIndicator.clearIndicator(context_xs);
    }

}
