/*
 * Shows the back-to-top view once the list has scrolled more than 20dp from its top and hides it
 * otherwise, re-checking on every scroll callback.
 */
package app.ui.clickactions;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import utils.DensityUtils;

public final class BackToTopVisibilityListener extends RecyclerView.OnScrollListener {

    public final View backToTopView;

    public BackToTopVisibilityListener(View backToTopView) {
        this.backToTopView = backToTopView;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int rvCurrentPos, int rvPrePos) {
        super.onScrolled(recyclerView, rvCurrentPos, rvPrePos);
        // This is the total offset from the top, not the per-event delta, so the result does not
        // depend on scroll direction.
        int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        // Converting 20dp on each call keeps the threshold the same physical size across screen
        // densities.
        int offset = DensityUtils.dpToPx(20.0f);
        if (verticalScrollOffset > offset)
        {
            backToTopView.setVisibility(View.VISIBLE);
        }
        else
        {
            backToTopView.setVisibility(View.GONE);
        }
    }
}
