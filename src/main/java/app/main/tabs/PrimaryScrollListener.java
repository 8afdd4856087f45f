/*
 * Links the clean screen's scrolling to two effects. The title bar divider appears past 10dp and
 * is INVISIBLE otherwise. The fragment's side message is hidden past 100dp and shown otherwise.
 * Nothing happens while the fragment has no context.
 */
package app.main.tabs;

import android.content.Context;
import android.view.View;

import utils.DensityUtils;

import logging.Logger2;

import ora.lib.main.ui.view.SideMessageView;

/**
 * 滚动监听
 */
public final class PrimaryScrollListener implements View.OnScrollChangeListener {

    public final CleanFragment fragment;
    public final View divider;

    public PrimaryScrollListener(CleanFragment cleanFragment, View vDivider) {
        fragment = cleanFragment;
        divider = vDivider;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Logger2 logger = CleanFragment.logger;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }


        if (scrollY > DensityUtils.dpToPx(10f)) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.INVISIBLE);
        }


        // Show or hide runs on every scroll event, not only when crossing the threshold. Between
        // 10dp and 100dp the divider is visible and the side message is still shown.
        int scrollOffset = DensityUtils.dpToPx(100f);
        if (scrollY > scrollOffset) {

            SideMessageView sideMessageView = fragment.sideMessageView;
            //隐藏
            sideMessageView.hide();
        } else {
            //显示
            SideMessageView sideMessageView = fragment.sideMessageView;
            sideMessageView.show();
        }
    }
}
