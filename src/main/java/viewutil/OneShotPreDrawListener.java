/*
 * A pre-draw listener that fires once. The first callback clears the view reference, unregisters
 * itself, and posts two tasks to the main looper. finishAction goes to the front of the queue and
 * action to the back, so finishAction runs before action even though it is posted second.
 */
package viewutil;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

import app.indexing.DispatchRunnable;

public final class OneShotPreDrawListener
    implements ViewTreeObserver.OnPreDrawListener
{

    public final Runnable action;
    @SuppressLint("ThreadPoolCreation")
    public final Handler handler;
    public final Runnable finishAction;
    public final AtomicReference<View> viewRef;

    public OneShotPreDrawListener(View view, androidx.appcompat.widget.g_2 runnable, DispatchRunnable dispatchrunnable)
    {
        handler = new Handler(Looper.getMainLooper());
        viewRef = new AtomicReference<>(view);
        action = runnable;
        finishAction = dispatchrunnable;
    }

    @Override
    public final boolean onPreDraw()
    {
        View view = viewRef.getAndSet(null);
        if(view == null)
        {
            // Returns true in every case, so the pending frame still draws; this listener never
            // cancels drawing.
            return true;
        } else
        {
            // A pre-draw listener may remove itself during dispatch, so, unlike the draw case, no
            // layout listener is needed.
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            handler.post(action);
            handler.postAtFrontOfQueue(finishAction);
            return true;
        }
    }
}
