/*
 * Hides the network traffic screen's separator view while the list is empty or its first item is
 * fully visible, and shows it otherwise, re-checking on every scroll event of the RecyclerView.
 */
package ui.listener;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

public final class TrafficScrollListener extends RecyclerView.OnScrollListener {
    public final NetworkTrafficMainActivity activity;
    public final LinearLayoutManager layoutManager;

    public TrafficScrollListener(NetworkTrafficMainActivity networkTrafficMainActivity, LinearLayoutManager linearLayoutManager) {
        this.activity = networkTrafficMainActivity;
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        NetworkTrafficMainActivity networkTrafficMainActivity = this.activity;
        if (networkTrafficMainActivity.adapter.getItemCount() == 0) {
            networkTrafficMainActivity.separatorView.setVisibility(View.GONE);
        } else if (this.layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            networkTrafficMainActivity.separatorView.setVisibility(View.GONE);
        } else {
            networkTrafficMainActivity.separatorView.setVisibility(View.VISIBLE);
        }
    }
}
