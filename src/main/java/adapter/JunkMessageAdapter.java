package adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import junk.JunkMessage;

import ora.lib.elvifen.model.FileInfo;

/**
 * Day groups of WhatsApp files: a header row per day (type 2) followed by its files (type 1). Each
 * header can be folded; its check selects the whole day. The selected files and their size are
 * reported to the listener.
 */
public abstract class JunkMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_FILE = 1;
    public static final int TYPE_HEADER = 2;

    public final List<JunkMessage> messages;
    public final int type;
    public final HashSet<JunkMessage> expanded = new HashSet<>();
    public final HashSet<FileInfo> selectedFiles = new HashSet<>();
    public final List<Object> rows = new ArrayList<>();

    public JunkMessageAdapter(List<JunkMessage> messages, int type) {
        this.messages = messages == null ? new ArrayList<>() : messages;
        this.type = type;
        refreshGroups();
    }

    public abstract void onSelectionChanged(long selectedSize);

    /**
     * The selected files: the clean confirmation counts them.
     */
    public final List<FileInfo> getItems() {
        return new ArrayList<>(selectedFiles);
    }

    public final HashSet<FileInfo> getSelectedItems() {
        return selectedFiles;
    }

    public final long getSelectedSize() {
        long size = 0;
        for (FileInfo file : selectedFiles) {
            size += file.size;
        }
        return size;
    }

    /**
     * Unfolds every day when some are folded, folds them all otherwise.
     */
    public final void toggleAllGroups() {
        if (expanded.size() < messages.size()) {
            expanded.addAll(messages);
        } else {
            expanded.clear();
        }
        refreshGroups();
    }

    /**
     * Rebuilds the rows and reports the selection.
     */
    public final void refreshGroups() {
        rows.clear();
        for (JunkMessage message : messages) {
            rows.add(message);
            if (expanded.contains(message)) {
                rows.addAll(message.files);
            }
        }
        notifyDataSetChanged();
        onSelectionChanged(getSelectedSize());
    }

    public final void toggleFile(FileInfo file) {
        if (!selectedFiles.remove(file)) {
            selectedFiles.add(file);
        }
        refreshGroups();
    }

    public final boolean isAllSelected(JunkMessage message) {
        return !message.files.isEmpty() && selectedFiles.containsAll(message.files);
    }

    public final void toggleMessage(JunkMessage message) {
        if (isAllSelected(message)) {
            message.files.forEach(selectedFiles::remove);
        } else {
            selectedFiles.addAll(message.files);
        }
        refreshGroups();
    }

    public final void toggleExpanded(JunkMessage message) {
        if (!expanded.remove(message)) {
            expanded.add(message);
        }
        refreshGroups();
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return rows.get(position) instanceof JunkMessage ? TYPE_HEADER : TYPE_FILE;
    }
}
