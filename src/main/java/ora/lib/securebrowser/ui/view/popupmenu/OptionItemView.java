/*
 * Checkable text row built from layout attributes, with a default style attribute of 0; the
 * no-argument constructor exists but cannot produce an instance.
 */
package ora.lib.securebrowser.ui.view.popupmenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class OptionItemView extends AppCompatCheckedTextView  {
        public OptionItemView(Context context, AttributeSet attrs) {
            super(context, attrs, 0);
    }

    // Cannot be used without a context; always throws
    public OptionItemView() {
        super(null);
        throw null;
    }

}
