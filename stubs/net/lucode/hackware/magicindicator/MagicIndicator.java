// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served on Maven Central): the tab indicator frame
// that hosts a PagerNavigator (field c) filling the whole frame; the navigator builds and draws its own tabs.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import navigation.PagerNavigator;

public class MagicIndicator extends FrameLayout {
    public PagerNavigator c;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(PagerNavigator navigator) {
        c = navigator;
        removeAllViews();
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        navigator.onAttachToMagicIndicator();
    }
}
