package navigatoradapter;

import android.content.Context;

import indicator.LineIndicator;

import titleview.PagerTitleView;

/**
 * Gives a tab strip its tabs: how many, the view of each, and the line under the selected one.
 */
public abstract class NavigatorAdapter {
    public abstract int getCount();

    public abstract PagerTitleView getTitleView(int index, Context context);

    public abstract LineIndicator getIndicator(Context context);
}
