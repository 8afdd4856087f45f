/*
 * Lists large files in a RecyclerView, showing a filtered subset of a full list and tracking which
 * entries the user has checked. Callers fill allFiles and filteredFiles, and setFilterType
 * rebuilds filteredFiles from allFiles using the code FileTypeUtils returns for each mime type.
 * Every list callback (count, ids, binding, clicks) reads filteredFiles, so positions index that
 * list and not allFiles. Checked files live in selectedFiles, and each bind sets its checkbox from
 * that set. Tapping a row opens a details dialog on the host activity.
 */
package app.elvifen.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import common.selection.SelectableAdapter;

import app.clicklistener.ActionClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import imageloader.ImageLoader;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import ora.lib.common.ui.view.ImageCheckBox;

import phone.master.clean.battery.antivirus.ora.R;

import filetype.FileTypeUtils;
import util.CurrencyUtils;

public final class BigFileAdapter extends SelectableAdapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.b {
    public final Activity activity;

    public int filterType = 0;

    /**
     * Files the user has checked, matched by FileInfo equality; onBindViewHolder reads it for
     * every checkbox.
     */
    public final HashSet<FileInfo> selectedFiles;
    public List<FileInfo> allFiles; // 全量数据
    /**
     * Must be non-null before setFilterType runs, because that method clears and refills this same
     * list; getItemCount treats null as empty.
     */
    public ArrayList<FileInfo> filteredFiles; // 实际显示的筛选后数据

    public interface OnBigFileClickListener {

    }

    /**
     * Only checked for null in onClick: while it is null, tapping a row does nothing.
     */
    public OnBigFileClickListener listener;

    public BigFileAdapter(Activity activity) {
        this.activity = activity;
        selectedFiles = new HashSet<>();
        // Ids come from getItemId, which hashes the file path, so rows keep their identity when a
        // filter drops or shifts entries.
        setHasStableIds(true);
    }

    /**
     * Besides answering, this flips the file's membership in selectedFiles: a checked file becomes
     * unchecked and vice versa. With nothing shown it returns false and changes nothing; otherwise
     * it returns true, and position must lie inside filteredFiles.
     */
    @Override
    public boolean isSelectable(int position) {
        if (filteredFiles == null || filteredFiles.isEmpty()) {
            return false;
        }

        FileInfo fileInfo = filteredFiles.get(position);
        if (selectedFiles.contains(fileInfo)) {
            selectedFiles.remove(fileInfo);
        } else {
            selectedFiles.add(fileInfo);
        }

        return true;
    }

    // 按文件类型筛选显示的数据，并清空已选中的文件
    public void setFilterType(int filterType) {
        this.filterType = filterType;
        filteredFiles.clear();
        // Each case keeps files whose FileTypeUtils code matches. For example, a file reported as
        // 14 passes filter 4, which takes 10, 11, 13, 14 and 15, and no other filter from 1 to 7.
        // Filter 0 copies everything, and codes outside 0 to 7 leave the list empty.
        switch (filterType) {
            case 0:
                filteredFiles.addAll(allFiles);
                break;
            case 1:
                for (FileInfo fileInfo : allFiles) {
                    if (FileTypeUtils.getFileType(fileInfo.mimeType) == 9) {
                        filteredFiles.add(fileInfo);
                    }
                }
                break;
            case 2:
                for (FileInfo fileInfo : allFiles) {
                    if (FileTypeUtils.getFileType(fileInfo.mimeType) == 12) {
                        filteredFiles.add(fileInfo);
                    }
                }
                break;
            case 3:
                for (FileInfo fileInfo : allFiles) {
                    if (FileTypeUtils.getFileType(fileInfo.mimeType) == 2) {
                        filteredFiles.add(fileInfo);
                    }
                }
                break;
            case 4:
                for (FileInfo fileInfo : allFiles) {
                    int fileType = FileTypeUtils.getFileType(fileInfo.mimeType);
                    if (fileType == 13 || fileType == 14 || fileType == 15 || fileType == 10 || fileType == 11) {
                        filteredFiles.add(fileInfo);
                    }
                }
                break;
            case 5:
                for (FileInfo fileInfo : allFiles) {
                    if (FileTypeUtils.getFileType(fileInfo.mimeType) == 5) {
                        filteredFiles.add(fileInfo);
                    }
                }
                break;
            case 6:
                for (FileInfo fileInfo : allFiles) {
                    if (FileTypeUtils.getFileType(fileInfo.mimeType) == 1) {
                        filteredFiles.add(fileInfo);
                    }
                }
                break;
            case 7:
                for (FileInfo fileInfo : allFiles) {
                    int fileType = FileTypeUtils.getFileType(fileInfo.mimeType);
                    if (fileType == 16 || fileType == 3 || fileType == 6 || fileType == 7 || fileType == 8 || fileType == 4) {
                        filteredFiles.add(fileInfo);
                    }
                }
                break;
            default:
                break;
        }
        // Checked files may no longer be shown, so the selection is dropped; a full refresh
        // follows because both the rows and the checkbox states change.
        selectedFiles.clear();
        notifyDataSetChanged();
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static final int ITEM_VIEW_TYPE = 0;
        public final ImageView thumbnailView;
        public final ImageView playIconView;
        public final TextView nameView;
        public final TextView sizeView;
        public final ImageCheckBox checkBox;

        @SuppressLint("ClickableViewAccessibility")
        public FileViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(com.applovin.mediation.adapters.google.R.id.iv_icon);
            playIconView = view.findViewById(R.id.iv_play);
            nameView = view.findViewById(R.id.tv_name);
            sizeView = view.findViewById(R.id.tv_size);
            checkBox = view.findViewById(R.id.cb_select);

            view.setOnClickListener(this);

            // Checkbox taps go to ActionClickListener with this holder and code 16, not to onClick
            // below.
            checkBox.setOnClickListener(new ActionClickListener(this, 16));
        }

        // 点击条目时显示文件详情对话框
        @Override
        public void onClick(View v) {
            // The position is negative when the holder is not bound, for example during a removal
            // animation, so the range check comes before indexing.
            int position = getBindingAdapterPosition();
            if (listener == null || position < 0 || position >= getItemCount()) {
                return;
            }

            FileInfo fileInfo = filteredFiles.get(position);
            // The chosen FileInfo reaches the dialog as a Parcelable under key_file_info.
            ScanElviFenActivity.FileInfoDialogFragment dialog = new ScanElviFenActivity.FileInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_file_info", fileInfo);
            dialog.setArguments(bundle);
            // activity must be a ScanElviFenActivity, or this cast throws.
            dialog.showSafely((ScanElviFenActivity) activity, "CheckFileDialogFragment");
        }
    }

    @Override
    public int getItemCount() {
        return filteredFiles == null ? 0 : filteredFiles.size();
    }

    @Override
    public long getItemId(int position) {
        // The id depends only on the path's String hashCode, so a file keeps the same id under
        // every filter.
        return filteredFiles.get(position).path.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only FileViewHolder is created, so the cast holds. Codes 9 and 12 load a thumbnail from
        // the file on disk with a placeholder, and 12 also shows the play icon; other codes get a
        // static icon for the mime type.
        FileInfo fileInfo = filteredFiles.get(position);
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        int fileType = FileTypeUtils.getFileType(fileInfo.mimeType);

        if (fileType == 9) {
            ImageLoader.with(activity).load(new File(fileInfo.path)).applyDefaultOptions()
                    .placeholder(R.drawable.ic_vector_doc_image)
                    .into(fileViewHolder.thumbnailView);
            // Each branch sets the play icon because holders are recycled, and a row that showed
            // it would otherwise keep it.
            fileViewHolder.playIconView.setVisibility(View.GONE);
        } else if (fileType == 12) {
            ImageLoader.with(activity).load(new File(fileInfo.path)).applyDefaultOptions()
                    .placeholder(R.drawable.ic_vector_doc_video)
                    .into(fileViewHolder.thumbnailView);
            fileViewHolder.playIconView.setVisibility(View.VISIBLE);
        } else {
            Drawable drawable = FileTypeUtils.getFileIcon(activity, fileInfo.mimeType);
            fileViewHolder.thumbnailView.setImageDrawable(drawable);
            fileViewHolder.playIconView.setVisibility(View.GONE);
        }

        fileViewHolder.nameView.setText(fileInfo.getDisplayName());
        String sizeText = CurrencyUtils.formatSize(fileInfo.size);
        fileViewHolder.sizeView.setText(sizeText);

        // The checkbox is set on every bind, since a recycled holder may still carry another
        // file's state.
        boolean hasFile = selectedFiles.contains(fileInfo);
        fileViewHolder.checkBox.setChecked(hasFile);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = android.support.v4.media.b.e(parent, R.layout.list_item_big_file, parent, false);
        return new FileViewHolder(itemView);
    }
}
