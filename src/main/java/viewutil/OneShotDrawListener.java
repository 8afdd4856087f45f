/*
 * A draw listener that acts only on its first draw. It takes the view out of an atomic reference,
 * registers a OneShotLayoutListener to remove this listener later, and posts action on the main
 * looper. getAndSet clears the reference, so any draw before removal finds null and does nothing.
 */
package viewutil;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotDrawListener
    implements ViewTreeObserver.OnDrawListener
{

    public final Runnable action;
    @SuppressLint("ThreadPoolCreation")
    public final Handler handler;
    public final AtomicReference<View> viewRef;

    public OneShotDrawListener(View view, androidx.activity.a_2 runnable)
    {
        handler = new Handler(Looper.getMainLooper());
        viewRef = new AtomicReference<>(view);
        action = runnable;
    }

    @Override
    public final void onDraw()
    {
        View view = viewRef.getAndSet(null);
        if(view != null)
        {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(this, view));
            // postAtFrontOfQueue makes action run ahead of messages already waiting on the main
            // looper.
            handler.postAtFrontOfQueue(action);
            return;
        } else
        {
            return;
        }
    }
}
