package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvelix.common.ui.view.PartialCheckBox;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.junk.ItemList;
import app.scan.model.ApkJunkItem;
import app.scan.model.ScanItem;
import expandable.ExpandableItem;
import expandable.ExpandableItemAdapter;
import hi.InstallClickListener;
import listener.SelectionCallback;
import model.GroupItem;
import ui.checklist.CheckableViewHolder;
import ui.checklist.SelectableViewHolder;
import util.CurrencyUtils;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The junk scan result: one expandable row per category (ItemList) with its found items. The
 * selection is kept in selectedItems; a category's check box selects or clears all its items.
 */
public final class JunkAdapter extends ExpandableItemAdapter<JunkAdapter.ItemViewHolder, JunkAdapter.ChildViewHolder, ScanItem>
        implements SelectionCallback<ScanItem> {

    public interface Listener {
        void onSelectionChanged(long selectedSize);

        void onItemLongClicked(ScanItem item);
    }

    public Listener listener;
    public Set<ScanItem> selectedItems = new HashSet<>();
    /**
     * Set when the app caches could not be read for want of access; the cache row then offers the
     * grant instead of its check box.
     */
    public boolean cachePermissionRequired = false;

    public JunkAdapter() {
        super(null);
        selectionCallback = this;
    }

    public long getSelectedSize() {
        long size = 0L;
        for (ScanItem item : selectedItems) {
            size += item.totalSize.get();
        }
        return size;
    }

    /**
     * Selects or clears every item of the category.
     */
    public void setItemChecked(ItemList itemList, boolean checked) {
        for (int i = 0; i < itemList.items.size(); i++) {
            ScanItem item = itemList.items.get(i);
            if (checked) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
            itemList.checked[i] = checked;
        }
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    @Override
    public void onChildChecked(boolean checked, GroupItem group, int childIndex) {
        if (childIndex < 0) {
            return;
        }
        ScanItem item = (ScanItem) group.items.get(childIndex);
        if (checked) {
            selectedItems.add(item);
        } else {
            selectedItems.remove(item);
        }
        int groupIndex = ((List) dataSet.items).indexOf(group);
        if (groupIndex >= 0) {
            notifyItemChanged(dataSet.getGroupFlatIndex(groupIndex));
        }
        notifySelectionChanged();
    }

    public void notifySelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged(getSelectedSize());
        }
    }

    public static String getTitle(ScanItem item) {
        if (item instanceof ApkJunkItem) {
            return ((ApkJunkItem) item).displayName;
        }
        return item.name;
    }

    public static String getComment(ScanItem item) {
        if (item instanceof ApkJunkItem) {
            ApkJunkItem apkItem = (ApkJunkItem) item;
            return apkItem.detail == null ? apkItem.comment : apkItem.comment + " · " + apkItem.detail;
        }
        return item.detail;
    }

    @Override
    public void bindGroupViewHolder(ItemViewHolder holder, int groupPosition, ExpandableItem<ScanItem> groupItem) {
        ItemList itemList = (ItemList) groupItem;
        holder.titleView.setText(itemList.title);
        holder.sizeView.setText(CurrencyUtils.formatSize(itemList.totalSize));
        int selected = 0;
        for (ScanItem item : itemList.items) {
            if (selectedItems.contains(item)) {
                selected++;
            }
        }
        int state;
        if (selected == 0) {
            state = 2;
        } else if (selected == itemList.items.size()) {
            state = 1;
        } else {
            state = 3;
        }
        holder.checkBox.setCheckState(state);
        boolean needPermission = cachePermissionRequired && itemList.type == 0;
        holder.requestPermissionView.setVisibility(needPermission ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(needPermission ? View.GONE : View.VISIBLE);
        boolean expanded = dataSet.expanded[((List) dataSet.items).indexOf(itemList)];
        holder.arrowView.setRotation(expanded ? 180f : 0f);
        holder.checkArea.setOnClickListener(new InstallClickListener(this, holder, itemList, 1));
    }

    @Override
    public void bindChildContent(ChildViewHolder holder, GroupItem child, int childIndex) {
        ScanItem item = (ScanItem) child.items.get(childIndex);
        boolean selected = selectedItems.contains(item);
        child.checked[childIndex] = selected;
        holder.checkBox.setChecked(selected);
        holder.titleView.setText(getTitle(item));
        String comment = getComment(item);
        holder.commentView.setText(comment);
        holder.commentView.setVisibility(comment == null ? View.GONE : View.VISIBLE);
        holder.sizeView.setText(CurrencyUtils.formatSize(item.totalSize.get()));
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClicked(item);
            }
            return true;
        });
    }

    @Override
    public SelectableViewHolder createGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_junk_category, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public ChildViewHolder inflateChildView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_junk_item, parent, false);
        return new ChildViewHolder(view);
    }

    /**
     * A category row: a click expands or collapses it; its check area selects the whole category.
     */
    public static final class ItemViewHolder extends SelectableViewHolder {
        public final ImageView arrowView;
        public final TextView titleView;
        public final TextView sizeView;
        public final View checkArea;
        public final PartialCheckBox checkBox;
        public final View requestPermissionView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            arrowView = itemView.findViewById(R.id.iv_arrow);
            titleView = itemView.findViewById(R.id.tv_title);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkArea = itemView.findViewById(R.id.v_check_area);
            checkBox = itemView.findViewById(R.id.cb_select);
            requestPermissionView = itemView.findViewById(R.id.tv_request_permission);
        }

        @Override
        public void onItemChecked() {
            arrowView.animate().rotation(0f).setDuration(200L).start();
        }

        @Override
        public void onItemUnchecked() {
            arrowView.animate().rotation(180f).setDuration(200L).start();
        }
    }

    /**
     * An item row: a click toggles its check box.
     */
    public static final class ChildViewHolder extends CheckableViewHolder {
        public final TextView titleView;
        public final TextView commentView;
        public final TextView sizeView;
        public final CheckBox checkBox;

        public ChildViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            commentView = itemView.findViewById(R.id.tv_comment);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.cb_select);
        }

        @Override
        public void onClick(View v) {
            checkBox.toggle();
            super.onClick(v);
        }

        @Override
        public Checkable getCheckable() {
            return checkBox;
        }
    }
}
