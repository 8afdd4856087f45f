package app.ui.anim;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the recycle-bin grid: rows fade in and out, a changed row is redrawn in place.
 */
public final class RecyclerItemAnimator extends DefaultItemAnimator {
    public RecyclerItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
