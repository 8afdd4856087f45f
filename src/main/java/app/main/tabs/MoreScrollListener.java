/*
 * Shows the More screen's title bar divider once the scroll view is more than 10dp from the top.
 * Otherwise it sets the divider INVISIBLE, which keeps its layout space. It does nothing while the
 * fragment has no context.
 */
package app.main.tabs;

import android.content.Context;
import android.view.View;

import utils.DensityUtils;

/**
 * 滚动监听
 */
public final class MoreScrollListener implements View.OnScrollChangeListener{

    public final MoreFragment fragment;
    public final View divider;

    public MoreScrollListener(MoreFragment moreFragment, View vDivider) {
        fragment = moreFragment;
        divider = vDivider;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int none = MoreFragment.NONE;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        // dpToPx turns 10dp into pixels for the screen density; a scroll of exactly that many
        // pixels still leaves the divider hidden.
        if (scrollY > DensityUtils.dpToPx(10f)) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.INVISIBLE);
        }
    }
}
