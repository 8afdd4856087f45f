/*
 * Shows and edits a Wi‑Fi white list. onCreate asks the presenter to load the list, onLoaded shows
 * a spinner, and showRecords fills the rows, where each row's remove button carries its record. A
 * bottom sheet, found by the tag AddWhiteListBottomSheetDialog, requests candidate networks on
 * each start and receives them through addRecords, with an add button per row. deleteRecord
 * reloads the white list and drops the record from an open sheet, while showRecord removes one row
 * in place. Both lists are ListAdapters diffed with ToolbarRecord.DiffCallback, and every update
 * submits a new list object.
 */
package ora.lib.wifisecurity.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ui.ActionClickListener;
import app.base.ui.BaseFinishActivity;
import app.clicklistener.ActionClickListener2;
import toolbar.ui.RecordPresenterCallbacks;
import toolbar.ui.RecordView;
import app.ui.dialog.ThinkDialogFragment;
import wifirisk.ToolbarRecord;
import mvp.RequiresPresenter;
import app.toolkit.ClickHandler;
import utils.SystemProperties;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import ora.lib.videocompress.ui.activity.MultiActionClickListener;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(WifiSecurityWhiteListPresenter.class)
public class WifiSecurityWhiteListActivity extends BaseFinishActivity<RecordPresenterCallbacks> implements RecordView {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Kept as a field because the bottom sheet reads its measured height to size itself.
     */
    public TitleBar titleBar;
    public View headerView;
    public View emptyView;
    public TextView countText;
    public RecyclerView whiteListView;
    /**
     * Each row shows the record's ssid; the remove button's listener receives the row holder and
     * that record.
     */
    public final ListAdapter whiteListAdapter = new ListAdapter(new ToolbarRecord.DiffCallback()) {
        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final WhiteListWifiViewHolder whiteListViewHolder = (WhiteListWifiViewHolder) holder;
            final ToolbarRecord data = (ToolbarRecord) getItem(position);
            final String label = data.ssid;
            whiteListViewHolder.labelText.setText(label);
            whiteListViewHolder.removeButton.setOnClickListener(new ActionClickListener(4, whiteListViewHolder, data));
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WhiteListWifiViewHolder(parent);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wifi_security_white_list_main);

        titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        // The one extra title bar item is an add button handled by ClickHandler with code 4.
        final ArrayList<TitleBar.i_2> items = new ArrayList<>();
        items.add(new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_add),
                new TitleBar.e_2(R.string.add),
                new ClickHandler(this, 4)));
        final TitleBar.a_2 titleBarPropertiesConfigure = titleBar.getConfigure();
        titleBarPropertiesConfigure.e(R.string.title_white_list);
        titleBar.h = items;
        titleBarPropertiesConfigure.g(new MultiActionClickListener(this, 3));
        titleBarPropertiesConfigure.a();

        headerView = findViewById(R.id.v_header);
        emptyView = findViewById(R.id.v_empty_view);
        countText = findViewById(R.id.tv_count);
        whiteListView = findViewById(R.id.rv_wifi_white_list);
        whiteListView.setHasFixedSize(true);
        whiteListView.setLayoutManager(new LinearLayoutManager(this));
        whiteListView.setAdapter(whiteListAdapter);

        // Loads last, after the adapter is attached, so the first showRecords finds every view
        // ready.
        getPresenter().loadWhiteList();
    }

    @Override
    public final void onLoaded() {
        findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }

    /**
     * A null list and an empty list both give the empty state with a count of 0. showRecord sets
     * the count again after a delete.
     */
    @Override
    public final void showRecords(List<ToolbarRecord> data) {
        findViewById(R.id.pb_loading).setVisibility(View.GONE);
        if (data != null && !data.isEmpty()) {
            headerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            whiteListView.setVisibility(View.VISIBLE);
            countText.setText(String.valueOf(data.size()));
            // A fresh copy is submitted because ListAdapter ignores a submit of the same list
            // instance, and diffing needs the old and new lists to be different objects.
            whiteListAdapter.submitList(new ArrayList<>(data));
        } else {
            headerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            whiteListView.setVisibility(View.GONE);
            countText.setText("0");
            whiteListAdapter.submitList(new ArrayList<>());
        }
    }

    /**
     * Drops one record from the shown list without reloading. equals decides the match, and only
     * the first match is removed. If the record is absent, the list is resubmitted unchanged.
     * The count and visibility then follow what is left.
     */
    @Override
    public final void showRecord(ToolbarRecord record) {
        // getCurrentList is read-only, so a mutable copy is edited and then submitted as a new
        // list, which lets the diff animate the removed row.
        final ArrayList<ToolbarRecord> oldList = new ArrayList<>(whiteListAdapter.getCurrentList());
        oldList.remove(record);
        whiteListAdapter.submitList(oldList);
        countText.setText(String.valueOf(oldList.size()));
        if (oldList.isEmpty()) {
            headerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            whiteListView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            whiteListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void addRecords(List<ToolbarRecord> r) {
        final Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (fragmentByTag instanceof WhiteListBottomSheetDialog) {
            final WhiteListBottomSheetDialog dialog = (WhiteListBottomSheetDialog) fragmentByTag;
            final View loadingView = dialog.loadingView;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
                if (r != null && !r.isEmpty()) {
                    dialog.emptyView.setVisibility(View.GONE);
                    dialog.alternativeListView.setVisibility(View.VISIBLE);
                    dialog.alternativeAdapter.submitList(new ArrayList<>(r));
                } else {
                    dialog.emptyView.setVisibility(View.VISIBLE);
                    dialog.alternativeListView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void deleteRecord(ToolbarRecord record) {
        // The main list is reloaded through the presenter rather than edited here, so it follows
        // whatever the presenter loads.
        getPresenter().loadWhiteList();
        final Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("AddWhiteListBottomSheetDialog");
        if (fragmentByTag instanceof WhiteListBottomSheetDialog) {
            final WhiteListBottomSheetDialog dialog = (WhiteListBottomSheetDialog) fragmentByTag;
            // Skips a sheet whose views are not built yet; otherwise the record leaves the
            // candidate list, matched by equals and only its first match.
            if (dialog.alternativeListView != null) {
                final ArrayList<ToolbarRecord> oldList = new ArrayList<>(dialog.alternativeAdapter.getCurrentList());
                oldList.remove(record);
                dialog.alternativeAdapter.submitList(oldList);
            }
        }
    }

    /**
     * Bottom sheet listing networks that can be added. onCreateDialog casts its host to
     * WifiSecurityWhiteListActivity, so it needs that host, and addRecords and deleteRecord reach
     * it only when it is shown under the tag AddWhiteListBottomSheetDialog.
     */
    public static class WhiteListBottomSheetDialog extends ThinkDialogFragment {
        public View loadingView;
        public View emptyView;
        public RecyclerView alternativeListView;
        /**
         * Each row shows the ssid; the add button's listener receives the row holder and that
         * record.
         */
        public final ListAdapter alternativeAdapter = new ListAdapter(new ToolbarRecord.DiffCallback()) {
            @Override
            public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final AlternativeWifiViewHolder anAlternativeViewHolder = (AlternativeWifiViewHolder) holder;
                final ToolbarRecord data = (ToolbarRecord) getItem(position);
                final String label = data.ssid;
                anAlternativeViewHolder.labelText.setText(label);
                anAlternativeViewHolder.addButton.setOnClickListener(new ActionClickListener2(3, anAlternativeViewHolder, data));
            }

            @NonNull
            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new AlternativeWifiViewHolder(parent);
            }
        };

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final Context context = requireContext();
            final WifiSecurityWhiteListActivity activity = (WifiSecurityWhiteListActivity) requireActivity();
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, getTheme());
            bottomSheetDialog.setContentView(R.layout.dialog_wifi_add_white_list);

            loadingView = bottomSheetDialog.findViewById(R.id.pb_loading);
            emptyView = bottomSheetDialog.findViewById(R.id.v_empty_view);
            alternativeListView = bottomSheetDialog.findViewById(R.id.rv_wifi_alternative_list);
            alternativeListView.setLayoutManager(new LinearLayoutManager(context));
            alternativeListView.setAdapter(alternativeAdapter);

            final BottomSheetBehavior bottomSheetBehavior = bottomSheetDialog.getBehavior();
            // Hideable lets the sheet be dragged shut; fitToContents sizes it to its content up to
            // the max height.
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setFitToContents(true);
            // Update height, make sure the title bar can be seen.
            final int titleBarHeight = activity.titleBar.getMeasuredHeight();
            // Sheet height is the screen height less the title bar, used for the max height and
            // the root view, with a peek of two thirds. Example: a 2000 px screen and a 168 px bar
            // give 1832 px and a 1221 px peek. If the bar has not been measured, its height reads
            // 0 and the sheet spans the whole screen.
            final int sheetHeight = SystemProperties.getScreenSize(context).y - titleBarHeight;
            bottomSheetBehavior.setMaxHeight(sheetHeight);
            bottomSheetBehavior.setPeekHeight(sheetHeight * 2 / 3);
            bottomSheetBehavior.setHalfExpandedRatio(2.f / 3.f);

            final View rootView = bottomSheetDialog.findViewById(R.id.v_root);
            final ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // The root view is fixed to the same height so the sheet keeps its size whether the
            // list is short or empty.
            layoutParams.height = sheetHeight;
            rootView.setLayoutParams(layoutParams);

            return bottomSheetDialog;
        }

        @Override
        public final void onStart() {
            super.onStart();
            final FragmentActivity activity = getActivity();
            if (activity instanceof WifiSecurityWhiteListActivity) {
                ((WifiSecurityWhiteListActivity) activity).getPresenter().loadRecords();
            }
        }

        /**
         * Row for a candidate network; dialog points at the sheet that owns the row.
         */
        public final class AlternativeWifiViewHolder extends RecyclerView.ViewHolder {
            public final TextView labelText = itemView.findViewById(R.id.tv_label);
            public final View addButton = itemView.findViewById(R.id.btn_add);
            public final WhiteListBottomSheetDialog dialog = WhiteListBottomSheetDialog.this;

            public AlternativeWifiViewHolder(ViewGroup parent) {
                super(android.support.v4.media.b.e(parent, R.layout.list_item_alternative_wifi, parent, false));
            }
        }
    }

    /**
     * Row for a white-listed network; owner points at the activity that owns the row.
     */
    public final class WhiteListWifiViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelText = itemView.findViewById(R.id.tv_label);
        public final View removeButton = itemView.findViewById(R.id.btn_remove);
        public final WifiSecurityWhiteListActivity owner = WifiSecurityWhiteListActivity.this;

        public WhiteListWifiViewHolder(ViewGroup parent) {
            super(android.support.v4.media.b.e(parent, R.layout.list_item_white_list_wifi, parent, false));
        }
    }
}
