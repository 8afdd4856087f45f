/*
 * On the next global layout, removes the paired draw listener and then itself, so the draw hook
 * lasts only until a layout pass.
 */
package viewutil;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OneShotLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    public final OneShotDrawListener drawListener;
    public final View view;

    public OneShotLayoutListener(OneShotDrawListener oneshotdrawlistener, View view1)
    {
        drawListener = oneshotdrawlistener;
        view = view1;
    }

    @Override
    public final void onGlobalLayout()
    {
        OneShotDrawListener oneshotdrawlistener = drawListener;
        // Removal happens in this layout callback rather than in onDraw, because ViewTreeObserver
        // refuses to remove a draw listener while it is dispatching onDraw.
        view.getViewTreeObserver().removeOnDrawListener(oneshotdrawlistener);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
