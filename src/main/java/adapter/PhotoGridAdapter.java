package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;

import common.DataHolder;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.similarphoto.ui.activity.SimilarPhotoImageViewActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The similar-photo grid: for each group a full-width header with its title and a select-all
 * button, then its photos, three to a row. A photo is selected for cleaning when it is in its
 * group's photoSet; the best photo of a group carries a star.
 */
public final class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_PHOTO = 2;

    public final SimilarPhotoMainActivity activity;
    public final List<PhotoGroup> groups = new ArrayList<>();
    /**
     * One entry per row: a PhotoGroup for a header, a ScannedPhoto for a cell.
     */
    public final List<Object> rows = new ArrayList<>();
    public boolean isScanning;
    public GridListener listener;

    public interface GridListener {
    }

    public PhotoGridAdapter(SimilarPhotoMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the groups; null clears them.
     */
    public final void setData(List<PhotoGroup> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        rows.clear();
        for (PhotoGroup group : groups) {
            rows.add(group);
            rows.addAll(group.photos);
        }
    }

    public final List<PhotoGroup> getGroups() {
        return groups;
    }

    public final boolean isHeader(int position) {
        return position >= 0 && position < rows.size() && rows.get(position) instanceof PhotoGroup;
    }

    /**
     * Selects every photo of every group except its best one.
     */
    public final void applyDefaultSelection() {
        for (PhotoGroup group : groups) {
            ScannedPhoto best = group.getBestPhoto();
            group.photoSet.clear();
            for (ScannedPhoto photo : group.photos) {
                if (photo != best) {
                    group.photoSet.add(photo);
                }
            }
        }
        refreshSelection();
    }

    public final void clearSelection() {
        for (PhotoGroup group : groups) {
            group.photoSet.clear();
        }
        refreshSelection();
    }

    public final Set<ScannedPhoto> getSelectedPhotos() {
        Set<ScannedPhoto> selected = new HashSet<>();
        for (PhotoGroup group : groups) {
            selected.addAll(group.photoSet);
        }
        return selected;
    }

    public final long getSelectedSize() {
        long size = 0;
        for (ScannedPhoto photo : getSelectedPhotos()) {
            size += photo.size;
        }
        return size;
    }

    /**
     * Tells the presenter the current selection, which then reports the space it takes.
     */
    public final void refreshSelection() {
        activity.cleanButton.setEnabled(!getSelectedPhotos().isEmpty());
        activity.getPresenter().onSelectionChanged(getSelectedPhotos());
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_PHOTO;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.list_item_similar_photo_group, parent, false));
        }
        return new PhotoViewHolder(inflater.inflate(R.layout.grid_item_similar_photo, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof HeaderViewHolder) {
            PhotoGroup group = (PhotoGroup) row;
            HeaderViewHolder h = (HeaderViewHolder) holder;
            h.titleText.setText(group.name);
            boolean allSelected = group.photoSet.containsAll(group.photos);
            h.selectText.setText(allSelected ? R.string.deselect_all : R.string.select_all);
            h.selectText.setOnClickListener(v -> {
                if (allSelected) {
                    group.photoSet.clear();
                } else {
                    group.photoSet.addAll(group.photos);
                }
                notifyDataSetChanged();
                refreshSelection();
            });
            return;
        }
        ScannedPhoto photo = (ScannedPhoto) row;
        PhotoGroup group = groupOf(position);
        PhotoViewHolder h = (PhotoViewHolder) holder;
        Glide.with(h.imageView.getContext()).load(photo.file).into(h.imageView);
        h.checkBox.setChecked(group.photoSet.contains(photo));
        h.bestView.setVisibility(group.getBestPhoto() == photo ? View.VISIBLE : View.GONE);
        h.checkBox.setOnClickListener(v -> {
            if (group.photoSet.contains(photo)) {
                group.photoSet.remove(photo);
            } else {
                group.photoSet.add(photo);
            }
            notifyDataSetChanged();
            refreshSelection();
        });
        h.imageView.setOnClickListener(v -> {
            DataHolder.getInstance().put("similar_photo_image_view://photo_group", group);
            Intent intent = new Intent(activity, SimilarPhotoImageViewActivity.class);
            intent.putExtra("init_position", group.photos.indexOf(photo));
            activity.startActivityForResult(intent, 27);
        });
    }

    public final PhotoGroup groupOf(int position) {
        for (int i = position; i >= 0; i--) {
            if (rows.get(i) instanceof PhotoGroup) {
                return (PhotoGroup) rows.get(i);
            }
        }
        return null;
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView selectText;

        public HeaderViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            selectText = view.findViewById(R.id.tv_btn_select);
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageCheckBox checkBox;
        public final ImageView bestView;

        public PhotoViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            checkBox = view.findViewById(R.id.cb_select);
            bestView = view.findViewById(R.id.iv_best);
        }
    }
}
