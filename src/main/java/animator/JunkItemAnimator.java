package animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the WhatsApp file lists: rows fade in and out; a changed row is redrawn in place
 * so its check box does not blink.
 */
public final class JunkItemAnimator extends DefaultItemAnimator {
    public JunkItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
