package permissionadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.clicklistener.ActionClickListener2;

import expandable.ExpandableItem;
import expandable.ExpandableRecyclerAdapter;

import imageloader.ImageLoader;

import model.EmptyLabelItem;

import permissionmodel.AppScanResult;
import permissionmodel.ScreenshotGroup;

import phone.master.clean.battery.antivirus.ora.R;

import ui.checklist.ItemViewHolder;
import ui.checklist.SelectableViewHolder;

/**
 * The permission manager's page by permission label: a header per kind of sensitive permission
 * and a row per app asking for it. A tap on an app opens its permissions.
 */
public final class PermissionsHost extends ExpandableRecyclerAdapter<PermissionsHost.GroupViewHolder, PermissionsHost.AppViewHolder, AppScanResult> {
    public final Context activity;

    public PermissionsHost(Context activity) {
        super(new ArrayList());
        this.activity = activity;
    }

    @Override
    public void bindGroupViewHolder(GroupViewHolder holder, int groupPosition, ExpandableItem<AppScanResult> groupItem) {
        holder.titleView.setText(groupItem.title);
        int count = groupItem instanceof ScreenshotGroup ? ((ScreenshotGroup) groupItem).countApps() : groupItem.getChildCount();
        holder.countView.setText(String.valueOf(count));
    }

    @Override
    public void bindChildViewHolder(AppViewHolder holder, int groupPosition, ExpandableItem<AppScanResult> groupItem, int childIndex) {
        AppScanResult app = groupItem.items.get(childIndex);
        if (app instanceof EmptyLabelItem) {
            holder.nameView.setText(R.string.text_no_app_asks_permission);
            holder.iconView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.iconView.setVisibility(View.VISIBLE);
        holder.nameView.setText(app.appName);
        ImageLoader.with(holder.itemView).load(app).into(holder.iconView);
        holder.itemView.setOnClickListener(new ActionClickListener2(2, this, app));
    }

    @Override
    public SelectableViewHolder createGroupViewHolder(ViewGroup parent) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_permission_group, parent, false));
    }

    @Override
    public AppViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_permission_label_app, parent, false));
    }

    public static final class GroupViewHolder extends SelectableViewHolder {
        public final TextView titleView;
        public final TextView countView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            countView = itemView.findViewById(R.id.tv_count);
        }
    }

    public static final class AppViewHolder extends ItemViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
        }
    }
}
