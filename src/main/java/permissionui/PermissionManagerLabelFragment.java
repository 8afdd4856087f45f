/*
 * Shows the permission manager's grouped list with a sticky header above the recycler.
 * onCreateView builds one adapter that lives as long as the view and wires it to the recycler and
 * the sticky header helper. onViewCreated then asks the presenter to refresh, and showPages later
 * puts the results into that same adapter. The host activity is held between onAttach and onDetach
 * and is notified on resume.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import expandable.StickyHeaderHelper;
import mvp.RequiresPresenter;
import mvpview.PresenterFragment;
import permissionadapter.PermissionsHost;
import app.ui.view.ScreenshotPageView;
import app.ui.view.TrashView;
import permissionhost.PermissionManagerHost;
import permissionmodel.ScreenshotGroup;

import java.util.List;

import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(PermissionManagerLabelPresenter.class)
public class PermissionManagerLabelFragment extends PresenterFragment<TrashView> implements ScreenshotPageView {
    /**
     * Created once per view in onCreateView and refilled by showPages, never replaced.
     */
    public PermissionsHost adapter;
    public View emptyView;
    public PermissionManagerHost callback;
    public View loadingView;

    @Override
    public final void setLoading(boolean isLoading) {
        if (isLoading) {
            getPresenter().onCancel();
        }
    }

    @Override
    public final void showPages(List<ScreenshotGroup> list) {
        this.loadingView.setVisibility(View.GONE);
        // For an empty result only the empty view changes, and the adapter keeps whatever items it
        // last held.
        if (list.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        PermissionsHost permissionsHost = this.adapter;
        // The items are replaced in place, and notifyDataSetChanged then redraws every row and
        // header.
        permissionsHost.setItems(list, false);
        permissionsHost.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof PermissionManagerHost) {
            // If the activity is not a PermissionManagerHost, callback stays null and resumes go
            // unreported.
            callback = (PermissionManagerHost) activity;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_manager_label, container, false);
        // The loading and empty views must be stored here, because showPages uses both without
        // null checks.
        ThinkRecyclerView recyclerView = view.findViewById(R.id.listview);
        adapter = new PermissionsHost(getContext());
        this.loadingView = view.findViewById(R.id.v_loading);
        this.emptyView = view.findViewById(R.id.v_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The helper receives the header container, the recycler and the same adapter, so headers
        // follow the adapter's current items.
        new StickyHeaderHelper<>((ViewGroup) view.findViewById(R.id.v_sticky_header_container), recyclerView, adapter).attach();
        return view;
    }

    @Override
    public final void onDetach() {
        // Dropped before detaching, so the activity is not called after this fragment leaves it.
        callback = null;
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (callback != null) {
            callback.onPageResumed();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh is requested only after onCreateView has set the adapter and views that
        // showPages writes to.
        this.getPresenter().refresh();
    }
}
