package duplicatefiles2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.elvifen.model.SizedFileGroup;
import ora.lib.elvifen.model.FileInfo;
import util.CurrencyUtils;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The groups of identical files, each a header row followed by its files. A group's chosen files
 * are kept in its seen set; by default every copy but the first (the oldest) is chosen.
 */
public final class DuplicateFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_FILE = 1;

    public interface Listener {
        void onSelectionChanged(int selectedCount, long selectedSize);

        void onFileClicked(FileInfo fileInfo);
    }

    public List<SizedFileGroup> groups = new ArrayList<>();
    public int selectedCount = 0;
    public long selectedSize = 0L;
    public Listener listener;

    public void setGroups(List<SizedFileGroup> groups) {
        this.groups = groups == null ? new ArrayList<>() : groups;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public SizedFileGroup getGroup(int index) {
        return groups.get(index);
    }

    public void applyDefaultSelection() {
        for (SizedFileGroup group : groups) {
            group.seen.clear();
            for (int i = 1; i < group.files.size(); i++) {
                group.seen.add(group.files.get(i));
            }
        }
        updateSelection();
    }

    public void updateSelection() {
        int count = 0;
        long size = 0L;
        for (SizedFileGroup group : groups) {
            count += group.seen.size();
            size += group.size * group.seen.size();
        }
        selectedCount = count;
        selectedSize = size;
        notifySelectionChanged();
    }

    public void notifySelectionChanged() {
        if (listener != null) {
            listener.onSelectionChanged(selectedCount, selectedSize);
        }
    }

    /**
     * The group and the file (-1 for the header) of a list position.
     */
    public int[] locate(int position) {
        int remaining = position;
        for (int g = 0; g < groups.size(); g++) {
            int rows = groups.get(g).files.size() + 1;
            if (remaining < rows) {
                return new int[]{g, remaining - 1};
            }
            remaining -= rows;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SizedFileGroup group : groups) {
            count += group.files.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_FILE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            return new GroupViewHolder(inflater.inflate(R.layout.list_item_duplicate_group, parent, false));
        }
        return new FileViewHolder(inflater.inflate(R.layout.list_item_duplicate_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        SizedFileGroup group = groups.get(location[0]);
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).titleView.setText(holder.itemView.getContext().getString(
                    R.string.text_duplicate_group_title, group.files.size(), CurrencyUtils.formatSize(group.size)));
            return;
        }
        FileInfo fileInfo = group.files.get(location[1]);
        FileViewHolder fileHolder = (FileViewHolder) holder;
        fileHolder.nameView.setText(fileInfo.getDisplayName());
        fileHolder.pathView.setText(fileInfo.path);
        fileHolder.checkBox.setChecked(group.seen.contains(fileInfo));
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * A file row: a click chooses or unchooses the file, a long click shows its details.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView pathView;
        public final CheckBox checkBox;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            pathView = itemView.findViewById(R.id.tv_path);
            checkBox = itemView.findViewById(R.id.cb_select);
            itemView.setOnClickListener(v -> {
                int[] location = locate(getBindingAdapterPosition());
                if (location[0] < 0 || location[1] < 0) {
                    return;
                }
                SizedFileGroup group = groups.get(location[0]);
                FileInfo fileInfo = group.files.get(location[1]);
                if (!group.seen.remove(fileInfo)) {
                    group.seen.add(fileInfo);
                }
                notifyItemChanged(getBindingAdapterPosition());
                updateSelection();
            });
            itemView.setOnLongClickListener(v -> {
                int[] location = locate(getBindingAdapterPosition());
                if (location[0] >= 0 && location[1] >= 0 && listener != null) {
                    listener.onFileClicked(groups.get(location[0]).files.get(location[1]));
                }
                return true;
            });
        }
    }
}
