/*
 * Shows the target view once the list has scrolled at least DensityUtils.dpToPx(20) pixels from
 * its top and hides it otherwise, checked on every scroll event.
 */
package app.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import utils.DensityUtils;

public final class BackToTopVisibilityListener extends RecyclerView.OnScrollListener {
    public final View targetView;

    public BackToTopVisibilityListener(View targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Uses the total content offset rather than dy, so the result holds after flings or jumps;
        // offset 0 always hides the view.
        int pos = recyclerView.computeVerticalScrollOffset();
        if (pos >= DensityUtils.dpToPx(20.0F)) {
            targetView.setVisibility(View.VISIBLE);
        } else {
            targetView.setVisibility(View.GONE);
        }
    }
}
