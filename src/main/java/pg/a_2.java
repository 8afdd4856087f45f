package pg;

import android.content.Context;

import indicator.LineIndicator;

import navigatoradapter.NavigatorAdapter;

import titleview.PagerTitleView;

/**
 * A tab strip adapter under its short names: a() the tab count, b(context) the line under the
 * selected tab, c(index, context) the view of a tab.
 */
public abstract class a_2 extends NavigatorAdapter {
    public abstract int a();

    public abstract qg.a_2 b(Context context);

    public abstract sg.a_2 c(int index, Context context);

    @Override
    public final int getCount() {
        return a();
    }

    @Override
    public final LineIndicator getIndicator(Context context) {
        return b(context);
    }

    @Override
    public final PagerTitleView getTitleView(int index, Context context) {
        return c(index, context);
    }
}
