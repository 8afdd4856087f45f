/*
 * Holds off adding a OneShotDrawListener until the view is attached, then unregisters itself. If
 * the view detaches first, it only unregisters and never adds the draw listener.
 */
package viewutil;

import android.view.View;

public final class ViewAttachListener
    implements android.view.View.OnAttachStateChangeListener
{

    public final OneShotDrawListener drawListener;

    public ViewAttachListener(OneShotDrawListener oneshotdrawlistener)
    {
        drawListener = oneshotdrawlistener;
    }

    @Override
    public final void onViewAttachedToWindow(View view)
    {
        view.getViewTreeObserver().addOnDrawListener(drawListener);
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View view)
    {
        view.removeOnAttachStateChangeListener(this);
    }
}
