/*
 * Feeds a RecyclerView with a numbered list of folder paths from the public items list, one
 * TextView row per entry. Plain paths are shown as stored. Entries flagged as URIs are turned back
 * into a readable path under the external storage root captured at construction. The adapter never
 * notifies itself, so whoever changes items must call a notify method.
 */
package clean.paths;

import android.net.Uri;
import android.os.Environment;
import android.support.v4.media.b;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

import folders.EmptyFolderItem;

public final class CleanedPathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Absolute external storage root, read once here and prefixed to the names taken from URI
     * entries.
     */
    public final String rootPath;
    public List<EmptyFolderItem> items = new ArrayList<EmptyFolderItem>();

    public CleanedPathAdapter() {
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Equal paths give equal ids, so the list should not hold the same path twice while stable
        // ids are on.
        return (long) this.items.get(position).path.hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
        PathViewHolder viewHolder2 = (PathViewHolder) viewHolder;
        EmptyFolderItem storageFolderItem = items.get(index);
        boolean isUri = storageFolderItem.isUri;
        String path = storageFolderItem.path;
        String displayName;
        if (isUri) {
            Uri uri = Uri.parse(path);
            // Keeps the text after the last colon: for index 0, the path
            // "/tree/primary:Download/Old" becomes "1)" + rootPath + "/Download/Old". A path
            // without a colon is appended whole. String.split drops trailing empty strings, so the
            // fallback branch runs only when the path is nothing but colons.
            String[] split = uri.getPath().split(":");
            displayName = split.length > 0 ? (index + 1) + ")" + rootPath + File.separator + split[split.length - 1] : (index + 1) + ")" + uri.getPath();
        } else {
            displayName = (index + 1) + ")" + path;
        }
        // The trailing newline adds a blank line below each entry.
        viewHolder2.pathView.setText(displayName + "\n");
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View e = b.e(parent, R.layout.list_item_cleaned_path, parent, false);
        return new PathViewHolder(e);
    }

    public static final class PathViewHolder extends RecyclerView.ViewHolder {

        public final TextView pathView;

        public PathViewHolder(View itemView) {
            super(itemView);
            this.pathView = (TextView) itemView.findViewById(R.id.tv_path);
        }
    }
}
