/*
 * Receives a new launch list and stores it in the fragment's launchItems. It then writes the
 * summed foreground, background and total launch counts into three TextViews. Last, it reapplies
 * the fragment's current sort so the visible list is rebuilt from the new data.
 */
package app.renlalin.ui;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import usage.AppLaunchInfo;

public final class AppLaunchListObserver implements Observer {

    public final RecentAppLaunchFragment fragment;
    public final TextView totalView;
    public final TextView fgView;
    public final TextView bgView;

    public AppLaunchListObserver(RecentAppLaunchFragment fragment, TextView totalView, TextView fgView, TextView bgView) {
        this.fragment = fragment;
        this.totalView = totalView;
        this.fgView = fgView;
        this.bgView = bgView;
    }

    @Override
    public void onChanged(Object t) {


        List list = (List) t;
        RecentAppLaunchFragment f = fragment;
        ArrayList launchItems = f.launchItems;
        // launchItems is cleared and refilled rather than replaced because the fragment holds it
        // in a final field.
        launchItems.clear();
        launchItems.addAll(list);

        int totalCount = 0;
        int fgCount = 0;
        int bgCount = 0;

        Iterator iterator = launchItems.iterator();
        while (iterator.hasNext()) {
            AppLaunchInfo item = (AppLaunchInfo) iterator.next();
            fgCount += item.foregroundCount;
            bgCount += item.backgroundCount;
        }

        // Example: items with foreground/background counts 3/1 and 2/0 give 5, 1 and a total of 6;
        // an empty list shows 0 in all three.
        totalCount = fgCount + bgCount;

        String totalStr = String.valueOf(totalCount);
        totalView.setText(totalStr);
        String fgStr = String.valueOf(fgCount);
        fgView.setText(fgStr);
        String bgStr = String.valueOf(bgCount);
        bgView.setText(bgStr);

        // Passing the unchanged sortType reruns setSortType, which hides the loading view and
        // shows the new data.
        int currentSort = f.sortType;
        f.setSortType(currentSort);

    }
}
