package sg;

import android.content.Context;
import android.view.View;

import titleview.PagerTitleView;

/**
 * A tab of a tab strip under its short name; e sets its content view.
 */
public class a_2 extends PagerTitleView {
    public a_2(Context context) {
        super(context);
    }

    public final void e(View contentView, LayoutParams params) {
        setContentView(contentView, params);
    }
}
