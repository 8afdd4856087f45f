package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dataset.ExpandableDataSet;

import expandable.ExpandableItem;
import expandable.ExpandableRecyclerAdapter;

import ora.lib.permissionmanager.model.AppPermissionViewModel;
import ora.lib.permissionmanager.model.EmptyAppPermissionViewModel;

import phone.master.clean.battery.antivirus.ora.R;

import ui.checklist.ItemViewHolder;
import ui.checklist.SelectableViewHolder;

/**
 * One app's permissions: the sensitive group, then the normal one, each row with the permission's
 * title, description and whether it is granted. allGroups holds every permission, grantedGroups
 * the granted ones (built when that filter is first chosen).
 */
public final class AppPermissionsAdapter extends ExpandableRecyclerAdapter<AppPermissionsAdapter.GroupViewHolder, AppPermissionsAdapter.PermissionViewHolder, AppPermissionViewModel> {
    public final Context context;
    public List<ExpandableItem<AppPermissionViewModel>> allGroups = new ArrayList<>();
    public final List<ExpandableItem<AppPermissionViewModel>> grantedGroups = new ArrayList<>();
    /**
     * The data set shown now.
     */
    public ExpandableDataSet expandableList;

    public AppPermissionsAdapter(Context context) {
        super(new ArrayList());
        this.context = context;
        expandableList = dataSet;
    }

    /**
     * Shows the groups; expanded shows their rows at once. The granted-only groups are rebuilt
     * from new data when that filter is chosen.
     */
    public void submitGroups(List<ExpandableItem<AppPermissionViewModel>> groups, boolean expanded) {
        grantedGroups.clear();
        setGroups(groups, expanded);
    }

    public void setGroups(List<ExpandableItem<AppPermissionViewModel>> groups, boolean expanded) {
        setItems(groups, expanded);
        expandableList = dataSet;
    }

    /**
     * Every group shown expanded again.
     */
    public void resetExpandState() {
        setItems(new ArrayList<>(getGroupItems()), true);
        expandableList = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public void bindGroupViewHolder(GroupViewHolder holder, int groupPosition, ExpandableItem<AppPermissionViewModel> groupItem) {
        boolean sensitive = "sensitive_permission".equals(groupItem.title);
        holder.titleView.setText(sensitive ? R.string.title_sensitive_permissions : R.string.title_normal_permissions);
        int count = 0;
        for (AppPermissionViewModel item : groupItem.items) {
            if (!(item instanceof EmptyAppPermissionViewModel)) {
                count++;
            }
        }
        holder.countView.setText(String.valueOf(count));
    }

    @Override
    public void bindChildViewHolder(PermissionViewHolder holder, int groupPosition, ExpandableItem<AppPermissionViewModel> groupItem, int childIndex) {
        AppPermissionViewModel item = groupItem.items.get(childIndex);
        holder.titleView.setText(item.title);
        if (item instanceof EmptyAppPermissionViewModel) {
            holder.commentView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            return;
        }
        holder.commentView.setVisibility(View.VISIBLE);
        holder.commentView.setText(item.comment);
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText(item.permission.granted ? R.string.text_permission_granted : R.string.text_permission_not_granted);
    }

    @Override
    public SelectableViewHolder createGroupViewHolder(ViewGroup parent) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_permission_group, parent, false));
    }

    @Override
    public PermissionViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_app_permission, parent, false));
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

    public static final class PermissionViewHolder extends ItemViewHolder {
        public final TextView titleView;
        public final TextView commentView;
        public final TextView statusView;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            commentView = itemView.findViewById(R.id.tv_comment);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }
}
