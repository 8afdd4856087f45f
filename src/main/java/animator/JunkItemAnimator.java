package animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the junk lists: rows changing in place are not cross-faded, so a check state
 * change does not blink the row.
 */
public final class JunkItemAnimator extends DefaultItemAnimator {
    public JunkItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
