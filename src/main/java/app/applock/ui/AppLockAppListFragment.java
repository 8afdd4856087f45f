package app.applock.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.AppItem;
import app.model.AppLockHeaderItem;
import app.view.DetailSelectionView;
import app.view.ItemListView;
import locksettings.AppLockListHelper;
import mvp.BasePresenterFragment;
import mvp.RequiresPresenter;
import ora.lib.applock.business.lockingscreen.LockingScreenHelper;
import ora.lib.applock.ui.activity.AddAppLockActivity;
import ora.lib.applock.ui.presenter.AppLockAppListPresenter;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * The App tab of app lock: the header card (turn app lock on, set the security question), the
 * locked apps (a tap on the lock unlocks an app) and the button that adds apps.
 */
@RequiresPresenter(AppLockAppListPresenter.class)
public class AppLockAppListFragment extends BasePresenterFragment<DetailSelectionView> implements ItemListView {
    public View headerView;
    public TextView headerMessageView;
    public Button headerActionButton;
    public RecyclerView recyclerView;
    public View emptyView;
    public AppLockHeaderItem headerItem;
    public final LockedAppAdapter adapter = new LockedAppAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applock_app_list, container, false);
        headerView = view.findViewById(R.id.v_header);
        headerMessageView = view.findViewById(R.id.tv_header_message);
        headerActionButton = view.findViewById(R.id.btn_header_action);
        headerActionButton.setOnClickListener(v -> getPresenter().showDetail(headerItem));
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView = view.findViewById(R.id.rv_locked_apps);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.btn_add).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), AddAppLockActivity.class)));
        return view;
    }

    @Override
    public void showList(List<AppItem> itemList) {
        adapter.items = new ArrayList<>(itemList);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendList(List<AppItem> itemList) {
        adapter.items.addAll(itemList);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the header card for the item, or hides it for null.
     */
    @Override
    public void showDetail(AppLockHeaderItem item) {
        headerItem = item;
        if (item == null) {
            headerView.setVisibility(View.GONE);
            return;
        }
        headerView.setVisibility(View.VISIBLE);
        if (item.type == AppLockHeaderItem.TYPE_ENABLE) {
            headerMessageView.setText(R.string.header_applock_disabled);
            headerActionButton.setText(R.string.enable);
        } else {
            headerMessageView.setText(R.string.header_set_security_question);
            headerActionButton.setText(R.string.item_text_security_question);
        }
    }

    /**
     * The list looks active only while app lock is on.
     */
    @Override
    public void setLoading(boolean isLoading) {
        recyclerView.setAlpha(isLoading ? 1f : 0.5f);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    public final class LockedAppAdapter extends RecyclerView.Adapter<LockedAppAdapter.ItemViewHolder> {
        public List<AppItem> items = new ArrayList<>();

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_applock_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            AppItem item = items.get(position);
            holder.nameView.setText(item.app.label == null ? item.app.packageName : item.app.label);
            holder.iconView.setImageDrawable(LockingScreenHelper.loadAppIcon(holder.itemView.getContext(), item.app.packageName));
            holder.checkBox.setChecked(item.locked);
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public final ImageView iconView;
            public final TextView nameView;
            public final CheckBox checkBox;

            public ItemViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.iv_app_icon);
                nameView = itemView.findViewById(R.id.tv_name);
                checkBox = itemView.findViewById(R.id.cb_select);
                checkBox.setOnClickListener(v -> {
                    int position = getBindingAdapterPosition();
                    if (position < 0 || position >= items.size()) {
                        return;
                    }
                    // Unchecking the lock takes the app out of app lock; the list reloads on the event.
                    AppLockListHelper.removeLockedApp(v.getContext(), items.get(position).app.packageName);
                });
            }
        }
    }
}
