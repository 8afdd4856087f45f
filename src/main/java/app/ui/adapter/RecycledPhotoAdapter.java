package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import app.core.RecycleBinDirs;
import app.photo.RecycledPhotoGroup;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.similarphoto.model.RecycledPhoto;
import ora.lib.similarphoto.ui.activity.RecycledPhotoPreviewActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The photo recycle bin grid: a header per day of recycling, then that day's photos. A photo's
 * check box puts it in selectedPhotos; a tap on the photo opens its preview.
 */
public final class RecycledPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_PHOTO = 2;

    public final List<RecycledPhotoGroup> groups;
    public final List<RecycledPhoto> photos = new ArrayList<>();
    public final List<Object> rows = new ArrayList<>();
    public final HashSet<RecycledPhoto> selectedPhotos = new HashSet<>();
    public AdapterListener listener;

    public interface AdapterListener {
    }

    public RecycledPhotoAdapter(List<RecycledPhotoGroup> groups) {
        this.groups = groups == null ? new ArrayList<>() : groups;
    }

    /**
     * Rebuilds the rows from the groups, keeps only selections still present, and redraws.
     */
    public final void refresh() {
        rows.clear();
        photos.clear();
        for (RecycledPhotoGroup group : groups) {
            rows.add(group);
            rows.addAll(group.items);
            photos.addAll(group.items);
        }
        selectedPhotos.retainAll(photos);
        notifyDataSetChanged();
    }

    public final boolean isHeader(int position) {
        return position >= 0 && position < rows.size() && rows.get(position) instanceof RecycledPhotoGroup;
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
            RecycledPhotoGroup group = (RecycledPhotoGroup) row;
            HeaderViewHolder h = (HeaderViewHolder) holder;
            h.titleText.setText(group.items.isEmpty() ? "" : DateFormat.getDateInstance().format(new Date(group.items.get(0).deletedTime)));
            boolean allSelected = selectedPhotos.containsAll(group.items);
            h.selectText.setText(allSelected ? R.string.deselect_all : R.string.select_all);
            h.selectText.setOnClickListener(v -> {
                if (allSelected) {
                    group.items.forEach(selectedPhotos::remove);
                } else {
                    selectedPhotos.addAll(group.items);
                }
                notifyDataSetChanged();
            });
            return;
        }
        RecycledPhoto photo = (RecycledPhoto) row;
        PhotoViewHolder h = (PhotoViewHolder) holder;
        Context context = h.itemView.getContext();
        Glide.with(context).load(new File(RecycleBinDirs.getSimilarPhotoDir(context), photo.uuid)).into(h.imageView);
        h.bestView.setVisibility(View.GONE);
        h.checkBox.setChecked(selectedPhotos.contains(photo));
        h.checkBox.setOnClickListener(v -> {
            if (!selectedPhotos.remove(photo)) {
                selectedPhotos.add(photo);
            }
            notifyDataSetChanged();
        });
        h.imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, RecycledPhotoPreviewActivity.class);
            intent.putExtra("recycled_photo_uuid", photo.uuid);
            context.startActivity(intent);
        });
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
