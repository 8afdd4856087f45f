/*
 * Handles a new usage list for RecentAppFragment. It hides loading and shows either the empty view
 * or the content view, depending on whether the list is empty. It sorts a copy, writes the summed
 * usageTime into the total-time label and stores the largest single usageTime in totalDuration.
 * Then it empties the adapter and posts the sorted list to the app list after 200 ms.
 */
package app.renlalin.ui;

import android.view.View;
import androidx.lifecycle.Observer;
import androidx.media3.common.w_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.util.UiUtils;
import app.util.CollectionUtils2;

public final class FgBgTimeObserver implements Observer {

    public final RecentAppFragment fragment;

    public FgBgTimeObserver(RecentAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        List list = (List) t;
        RecentAppFragment f = fragment;
        f.loadingView.setVisibility(View.GONE);

        boolean stateChanged = list.isEmpty();
        f.emptyView.setVisibility(stateChanged ? View.VISIBLE : View.GONE);
        f.contentView.setVisibility(stateChanged ? View.GONE : View.VISIBLE);

        ArrayList sorted = new ArrayList(list);
        Collections.sort(sorted, new com.applovin.exoplayer2.g.f.e_2(5));

        // Both folds start at 0L, so an empty list gives a total of 0 and a largest value of 0.
        Long totalDuration = (Long) CollectionUtils2.reduceValues(sorted, 0L, new TimeSumFunction(0));
        f.totalDuration = (Long) CollectionUtils2.reduceValues(sorted, 0L, new MaxTimeFunction());

        String formatted = UiUtils.formatDuration(totalDuration.longValue());
        f.totalTimeText.setText(formatted);

        ArrayList copy = new ArrayList();
        f.adapter.submitList(copy);

        f.appList.postDelayed(new w_2(26, f, sorted), 200L);

    }

}
