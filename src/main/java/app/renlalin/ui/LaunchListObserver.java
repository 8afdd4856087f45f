/*
 * Forwards each new usage list to the fragment by wrapping it, with the fragment, in a
 * DispatchConsumer that withViewModel runs.
 */
package app.renlalin.ui;

import androidx.lifecycle.Observer;

import java.util.List;

public final class LaunchListObserver implements Observer {


    public final RecentAppFragment fragment;

    public LaunchListObserver(RecentAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        List data = (List) t;

        int hour = RecentAppFragment.DEFAULT_VALUE;
        RecentAppFragment f = fragment;
        f.withViewModel(new DispatchConsumer(0, f, data));

    }
}
