package animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the notification clean sweep: a removed row fades out while the rows below
 * move up, a little slower than by default.
 */
public final class CleanItemAnimator extends DefaultItemAnimator {
    public CleanItemAnimator() {
        setRemoveDuration(400L);
        setMoveDuration(400L);
        setSupportsChangeAnimations(false);
    }
}
