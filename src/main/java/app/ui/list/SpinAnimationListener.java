/*
 * Listens to the progress icon's rotation and starts another 360-degree, one-second linear turn
 * whenever one ends. The other callbacks do nothing, so the loop stops only when the listener is
 * removed from the animator.
 */
package app.ui.list;

import android.animation.Animator;
import android.view.animation.LinearInterpolator;

public final class SpinAnimationListener implements Animator.AnimatorListener
{
    /**
     * Gives access to the progress view that the next turn is started on.
     */
    public final InitEngineAdapter.ItemViewHolder holder;

    public SpinAnimationListener(InitEngineAdapter.ItemViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animator)
    {

    }

    // Starts another full turn whenever one ends, so the progress icon keeps spinning.
    @Override
    public void onAnimationEnd(Animator animator)
    {
        holder.progress.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator()).start();
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {

    }

    @Override
    public void onAnimationRepeat(Animator animator)
    {

    }
}
