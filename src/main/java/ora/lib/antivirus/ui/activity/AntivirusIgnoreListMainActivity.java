/*
 * Shows the list of items ignored by virus scanning, driven by AntivirusIgnoreListMainPresenter
 * through the RequiresPresenter annotation. The presenter pushes data in through showEmpty,
 * showItems and showItemDeleted. Each call keeps the adapter, the header visibility and the item
 * count in step. The layout used is the one for the phone-boost white list, with its texts
 * replaced for this screen.
 */
package ora.lib.antivirus.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.exoplayer.analytics.h_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseFinishActivity;
import app.scan.view.ItemListView;
import app.scan.view.ItemView;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import util.IoUtils;

import adapters.IgnoreListAdapter;

import java.util.List;

import ora.lib.antivirus.ui.presenter.AntivirusIgnoreListMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import model.ListItem;

/**
 * 病毒扫描忽略列表页
 */
@RequiresPresenter(AntivirusIgnoreListMainPresenter.class)
public class AntivirusIgnoreListMainActivity extends BaseFinishActivity<ItemView> implements ItemListView {

    /**
     * The adapter holds two list fields, allItems and items; showItems points both at the same
     * list object.
     */
    public IgnoreListAdapter adapter;
    public ProgressBar progressBar;
    public View vHeader;
    public TextView tvCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_boost_white_list);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.TitleBarConfigure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_ignore_list);
        titleBarConfigure.setBackListener(new h0_2(this, 5));
        titleBarConfigure.apply();

        vHeader = findViewById(R.id.v_header);
        TextView tvEmptyMsg = findViewById(R.id.tv_empty_msg);
        tvEmptyMsg.setText(R.string.text_add_to_ignore_list);
        TextView tvDesc = findViewById(R.id.tv_desc);
        tvDesc.setText(R.string.desc_header_ignore_list);
        tvCount = findViewById(R.id.tv_count);
        progressBar = findViewById(R.id.cpb_loading);
        View emptyView = findViewById(R.id.v_empty_view);
        // The spinner stays visible until the first showItems call hides it.
        progressBar.setIndeterminate(true);

        ThinkRecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setHasFixedSize(true);
        recyclerView.setEmptyView(emptyView);
        adapter = new IgnoreListAdapter(this);
        // adapterListener is declared further down, but field initializers run before onCreate, so
        // it is already non-null here.
        adapter.listener = adapterListener;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showItems(List<ListItem> items) {
        // A null or empty list hides the header. Otherwise the header shows the count, so three
        // items show "3".
        if (items == null || items.isEmpty()) {
            vHeader.setVisibility(View.GONE);
        } else {
            vHeader.setVisibility(View.VISIBLE);
            tvCount.setText(String.valueOf(items.size()));
        }

        progressBar.setVisibility(View.GONE);
        // Both fields reference the list the presenter passed in, so removals below change that
        // same list.
        adapter.allItems = items;
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showEmpty() {
        // Makes the loading spinner visible again until the next showItems call.
        progressBar.setVisibility(View.VISIBLE);
    }

    public final h_2 adapterListener = new h_2(this, 16);

    @Override
    public final void showItemDeleted(ListItem ignoreItem) {
        // A null item is ignored.
        if (ignoreItem == null) {
            return;
        }

        List<ListItem> items = adapter.items;
        // The item is removed only when it is present in adapter.items. An item that is not found
        // leaves the view unchanged.
        if (!IoUtils.isEmpty(items)) {
            int index = items.indexOf(ignoreItem);
            if (index > -1) {
                if (!IoUtils.isEmpty(adapter.items)) {
                    adapter.allItems.remove(ignoreItem);
                    adapter.items.remove(ignoreItem);
                }
                adapter.notifyDataSetChanged();

                // items is the same object as adapter.items, so its size already reflects the
                // removal. With two items, deleting one shows "1"; deleting the last one hides the
                // header.
                if (IoUtils.isEmpty(items)) {
                    vHeader.setVisibility(View.GONE);
                } else {
                    vHeader.setVisibility(View.VISIBLE);
                    tvCount.setText(String.valueOf(items.size()));
                }
            }
        }
    }
}
