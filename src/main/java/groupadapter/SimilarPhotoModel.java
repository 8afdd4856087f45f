package groupadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups, each shown as a header row followed by its children. Subclasses say how many
 * children a group has and create and bind the two kinds of rows.
 */
public abstract class SimilarPhotoModel<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder, G, C>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    public final List<G> groups = new ArrayList<>();
    public int totalItemCount;

    public SimilarPhotoModel(List<G> groups) {
        setItems(groups);
    }

    public abstract int getChildCount(G group);

    public abstract void onBindChildViewHolder(CVH holder, int groupIndex, int childIndex, int absolutePosition);

    public abstract void onBindGroupViewHolder(GVH holder, int groupIndex, int position);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    public final void setItems(List<G> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        recount();
    }

    public final void setData(List<G> data) {
        setItems(data);
    }

    public final void recount() {
        int count = 0;
        for (G group : groups) {
            count += 1 + getChildCount(group);
        }
        totalItemCount = count;
    }

    public final int getGroupCount() {
        return groups.size();
    }

    public final G getGroup(int index) {
        return groups.get(index);
    }

    /**
     * {group index, child index} of a position; child index -1 for a header.
     */
    public final int[] locate(int position) {
        int p = position;
        for (int g = 0; g < groups.size(); g++) {
            if (p == 0) {
                return new int[]{g, -1};
            }
            p--;
            int count = getChildCount(groups.get(g));
            if (p < count) {
                return new int[]{g, p};
            }
            p -= count;
        }
        return new int[]{-1, -1};
    }

    /**
     * 1 for a group header, 2 for a child.
     */
    public final int getEntryType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public final int getItemCount() {
        recount();
        return totalItemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        return getEntryType(position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            onBindGroupViewHolder((GVH) holder, location[0], position);
        } else {
            onBindChildViewHolder((CVH) holder, location[0], location[1], position);
        }
    }
}
