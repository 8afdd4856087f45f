/*
 * Bundles four unrelated UI actions into one Runnable, chosen by type, with first and second cast
 * to whatever that case expects. The actions are submitting a video list with a transition,
 * showing videos on a compressing view, updating a Wi-Fi risk item and handling a home
 * feature-grid click. A caller must pair each type with matching argument objects, or the casts
 * throw ClassCastException.
 */
package ora.lib.videocompress.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.transition.TransitionManager;

import java.util.List;

import analytics.AnalyticsManager;
import app.main.tabs.CleanFragment;
import mvp.BasePresenter;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import phone.master.ui.view.CleanFeaturesGridView;
import app.core.FeatureRouter;
import videocontract.CompressingView;
import wifirisk.RiskItem;
import toolbar.ui.ToolbarView;

/**
 * Runs one of several posted actions, selected by {@code type}.
 */
public final class RunnableTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public RunnableTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any type other than 0, 1 or 2 runs the feature-grid case.
        switch (type) {
            case 0: {
                VideoListActivity activity = (VideoListActivity) first;
                List list = (List) second;
                // The transition starts before the list is submitted, so it records the layout
                // before the change it animates.
                TransitionManager.beginDelayedTransition(activity.videoListView, activity.selectionHelper);
                activity.adapter.submitList(list);
                break;
            }
            case 1: {
                CompressingView compressingView = (CompressingView) first;
                List list = (List) second;
                compressingView.showVideos(list);
                break;
            }
            case 2: {
                BasePresenter presenter = (WifiSecurityMainPresenter) first;
                RiskItem riskItem = (RiskItem) second;
                ToolbarView wifiView = (ToolbarView) presenter.view;
                // The presenter's view is null when detached, so the update is skipped in that
                // case.
                if (wifiView != null) {
                    wifiView.updateItem(riskItem);
                }
                break;
            }
            default: {
                CleanFeaturesGridView.ItemClickListener listener = (CleanFeaturesGridView.ItemClickListener) first;
                View view = (View) second;
                CleanFeaturesGridView grid = listener.grid;
                // Grid clicks are unlocked first, even when no feature listener is set.
                grid.clickLocked = false;
                if (grid.listener != null) {
                    CleanFeaturesGridView.FeatureViewHolder vh = (CleanFeaturesGridView.FeatureViewHolder) view.getTag();
                    CleanFeaturesGridView.FeatureListener featureListener = grid.listener;
                    String featureKey = vh.featureKey;
                    // Assumes the grid's listener is an ActionCallbackAdapter whose target is a
                    // CleanFragment.
                    Fragment fragment = (CleanFragment) ((ActionCallbackAdapter) featureListener).target;
                    View featureView = (View) grid.featureViews.get(featureKey);
                    // Hides the red dot on the view registered for this feature key, if one
                    // exists.
                    if (featureView != null) {
                        ((CleanFeaturesGridView.FeatureViewHolder) featureView.getTag()).redDot.setVisibility(View.GONE);
                    }
                    // The analytics event is sent only when routing the feature reports success.
                    if (FeatureRouter.routeFeature(fragment.getActivity(), featureKey, null)) {
                        AnalyticsManager.getInstance()
                                .sendEvent("CLK_HomeFragment_Grid",
                                        androidx.appcompat.widget.f_2.i("from", "Home", "to", featureKey));
                    }
                }
                break;
            }
        }
    }
}
