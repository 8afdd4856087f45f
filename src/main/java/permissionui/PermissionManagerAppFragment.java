/*
 * Shows the permission manager's per-app list, with the presenter named in the annotation
 * providing the data. onCreateView sets up the recycler and fast scroller, stores the loading and
 * empty views, and then asks the presenter to show its empty state. showGroups receives each
 * result list, hides loading, toggles the empty view and installs a fresh adapter. The host
 * activity is held only between onAttach and onDetach and is told when this page resumes.
 */
package permissionui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.y_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import mvp.RequiresPresenter;
import mvpview.PresenterFragment;
import permissionadapter.PermissionAppAdapter;
import app.ui.view.ImageGroupView;
import app.ui.view.ImageSelectView;
import permissionhost.PermissionManagerHost;
import permissionmodel.AppScanResult;
import app.common.util.UiUtils;

import java.util.List;

import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(PermissionManagerAppPresenter.class)
public class PermissionManagerAppFragment extends PresenterFragment<ImageSelectView>
        implements ImageGroupView {
    /**
     * Replaced on every showGroups call and never reused.
     */
    public PermissionAppAdapter adapter;
    public PermissionManagerHost callback;
    public View emptyView;
    public View loadingView;

    @Override
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            getPresenter().hideLoading();
        }
    }

    @Override
    public final void showGroups(List<AppScanResult> list) {
        this.loadingView.setVisibility(View.GONE);
        // The empty view is shown only for an empty list, yet the recycler still gets a new
        // adapter.
        this.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        View view = getView();
        // The previous adapter and its listener are discarded each time results arrive.
        adapter = new PermissionAppAdapter(getContext(), list);
        adapter.listener = new y_2(this, 15);
        // If the fragment has no view yet, the adapter is created but not attached to any
        // recycler.
        if(view != null){
            ThinkRecyclerView rvApps = view.findViewById(R.id.rv_apps);
            rvApps.setAdapter(adapter);
            rvApps.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // A host that does not implement PermissionManagerHost leaves callback null, so onResume
        // notifies no one.
        if (activity instanceof PermissionManagerHost) {
            callback = (PermissionManagerHost) activity;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_manager_app, container, false);
        ThinkRecyclerView rvApps = view.findViewById(R.id.rv_apps);
        loadingView = view.findViewById(R.id.v_loading);
        emptyView = view.findViewById(R.id.v_empty);
        rvApps.setLayoutManager(new LinearLayoutManager(getContext()));
        rvApps.setHasFixedSize(true);
        UiUtils.setupFastScroller(rvApps, true);
        // Called only after loadingView and emptyView are assigned, because showGroups
        // dereferences both.
        this.getPresenter().showEmpty();
        return view;
    }

    @Override
    public final void onDetach() {
        // Cleared before detaching so the activity is not held or called after this fragment
        // leaves it.
        callback = null;
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (callback != null) {
            // This page reports itself with onAppsPageResumed, unlike the sibling fragments, which
            // use onPageResumed.
            callback.onAppsPageResumed();
        }
    }
}
