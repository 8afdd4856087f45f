package adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of groups: an optional header row with the total size first, then for each group a title
 * row followed by its items. Subclasses create and bind the three kinds of rows.
 */
public abstract class BaseGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_ITEM = 3;

    public final List<Object> groups = new ArrayList<>();
    /**
     * The total size shown in the header; null while there is no header.
     */
    public Long totalSize;

    public BaseGroupAdapter(List<?> groups) {
        if (groups != null) {
            this.groups.addAll(groups);
        }
    }

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createImageViewHolder(ViewGroup parent);

    public abstract int getGroupItemCount(Object group);

    public abstract void bindHeaderSize(RecyclerView.ViewHolder holder, Object size);

    public abstract void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void bindImageViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    public final boolean hasHeader() {
        return totalSize != null;
    }

    public final void setData(List<?> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
    }

    /**
     * The group at the given group index.
     */
    public final Object getItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    public final int getGroupCount() {
        return groups.size();
    }

    /**
     * {group index, child index} of an adapter position; child index -1 for a title row and group
     * index -1 for the header.
     */
    public final int[] locate(int position) {
        int p = hasHeader() ? position - 1 : position;
        if (p < 0) {
            return new int[]{-1, -1};
        }
        for (int g = 0; g < groups.size(); g++) {
            if (p == 0) {
                return new int[]{g, -1};
            }
            p--;
            int count = getGroupItemCount(groups.get(g));
            if (p < count) {
                return new int[]{g, p};
            }
            p -= count;
        }
        return new int[]{-1, -1};
    }

    public final int getItemType(int position) {
        int[] location = locate(position);
        if (location[0] < 0) {
            return TYPE_HEADER;
        }
        return location[1] < 0 ? TYPE_GROUP : TYPE_ITEM;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public final int getItemCount() {
        int count = hasHeader() ? 1 : 0;
        for (Object group : groups) {
            count += 1 + getGroupItemCount(group);
        }
        return count;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return createHeaderViewHolder(parent);
        }
        if (viewType == TYPE_GROUP) {
            return createGroupViewHolder(parent);
        }
        return createImageViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[0] < 0) {
            bindHeaderSize(holder, totalSize);
        } else if (location[1] < 0) {
            bindGroupViewHolder(holder, location[0]);
        } else {
            bindImageViewHolder(holder, location[0], location[1]);
        }
    }
}
