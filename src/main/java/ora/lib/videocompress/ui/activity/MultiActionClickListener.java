/*
 * Routes one click handler class to five different screens by action code. The untyped target is
 * cast to the type that code expects, so a code paired with the wrong target throws
 * ClassCastException on click. Codes 0 to 4 each have their own branch, and every other code is
 * treated as the network results view.
 */
package ora.lib.videocompress.ui.activity;

import android.view.View;

import app.util.CollectionUtils2;
import app.core.AdUnlockHelper;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import tabs.NetworkFragment;
import app.speedtest.DispatchTask;

import phone.master.ui.view.NetworkResultsView;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int actionCode;
    public final Object target;

    public MultiActionClickListener(Object target, int actionCode) {
        this.actionCode = actionCode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (actionCode) {
            case 0 -> {
                VideoCompressingActivity activity = (VideoCompressingActivity) target;
                // Only states whose compressed flag is set are passed to startCompress; every
                // value in compressStates must cast to CompressOptions for the filter to run.
                activity.getPresenter().startCompress(CollectionUtils2.filterToList(activity.compressStates.values(), state -> ((compress.CompressOptions) state).compressed), true);
            }
            // VideoPlayerActivity passes code 1 from its title bar, so that click closes the
            // player.
            case 1 -> ((VideoPlayerActivity) target).finish();
            case 2 -> {
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                activity.requestPinWidget(new DispatchTask(activity, 7));
            }
            case 3 -> ((WifiSecurityWhiteListActivity) target).finish();
            case 4 -> {
                NetworkFragment fragment = (NetworkFragment) target;
                AdUnlockHelper.showAdAfterDelay(fragment.getActivity());
            }
            // The tab switch only runs while mobile is not selected, so repeat clicks on an
            // already selected mobile tab do nothing.
            default -> {
                NetworkResultsView view = (NetworkResultsView) target;
                if (!view.mobileSelected) {
                    view.showMobileTab();
                }
            }
        }
    }
}
