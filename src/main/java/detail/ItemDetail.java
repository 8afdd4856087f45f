package detail;

import android.view.View;

/**
 * What a result card item does when it (or its button) is tapped.
 */
public interface ItemDetail extends View.OnClickListener {
}
