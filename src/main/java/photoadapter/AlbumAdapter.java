/*
 * Lists photo albums in a RecyclerView with one extra leading row that stands for all recent
 * photos. Row 0 shows the summed count of every album and the cover of the ImageItem passed in,
 * and row n shows album n-1. A tap on row 0 goes through ClickAction type 0, which reaches this
 * adapter's Listener through AlbumViewHolder.getAdapter. Album rows pass their holder and model to
 * DispatchingClickListener instead.
 */
package photoadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.taskresult.ui.DispatchingClickListener;

import java.util.List;
import java.util.Locale;

import imageloader.ImageLoader;

import phone.master.clean.battery.antivirus.ora.R;

import app.jalrivia.model.AlbumModel;
import photomodel.ImageItem;

public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AlbumModel> albums;
    /**
     * Sum of every album's count, computed once in the constructor, so later changes to the albums
     * list do not update it.
     */
    public int totalCount;
    /**
     * Supplies the cover uri for the leading recent row.
     */
    public final ImageItem config;
    /**
     * Read by ClickAction when row 0 is tapped; while it is null that tap does nothing.
     */
    public Listener listener;

    public AlbumAdapter(List<AlbumModel> albumList, ImageItem imageRequest) {
        this.totalCount = 0;
        this.albums = albumList;
        this.config = imageRequest;
        for (AlbumModel albumModel : albumList) {
            this.totalCount += albumModel.count;
        }
    }

    public int getItemCount() {
        List<AlbumModel> list = albums;
        if (list != null) {
            // One more than the album count to make room for the leading row, e.g. 5 albums give 6
            // rows.
            return list.size() + 1;
        }
        return 0;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder renderRequest, int i) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) renderRequest;
        // Row 0 uses the recently label and the summed total rather than any single album.
        if (i == 0) {
            albumViewHolder.title.setText(albumViewHolder.title.getResources().getText(R.string.recently));
            albumViewHolder.count.setText(String.format(Locale.US, "%d", new Object[]{Integer.valueOf(totalCount)}));
            ImageLoader.with(albumViewHolder.cover.getContext()).load(config.uri).into(albumViewHolder.cover);
            albumViewHolder.root.setOnClickListener(new ClickAction(albumViewHolder, 0));
            return;
        }
        // Shifts past the leading row, so adapter position 3 binds album 2.
        AlbumModel model = albums.get(i - 1);
        albumViewHolder.getClass();
        String str = model.name;
        albumViewHolder.title.setText(str);
        albumViewHolder.count.setText(String.format(Locale.US, "%d", new Object[]{Integer.valueOf(model.count)}));
        ImageLoader.with(albumViewHolder.cover.getContext()).load(model.coverItem.uri).into(albumViewHolder.cover);
        albumViewHolder.root.setOnClickListener(new DispatchingClickListener(2, albumViewHolder, model));
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AlbumViewHolder(android.support.v4.media.b.e(viewGroup, R.layout.grid_item_list_album, viewGroup, false));
    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView count;
        public final View root;
        public final TextView title;

        public AlbumViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.iv_album);
            title = (TextView) view.findViewById(R.id.tv_name_album);
            count = (TextView) view.findViewById(R.id.tv_count_item_album);
            root = view.getRootView();
        }

        /**
         * Lets ClickAction reach the adapter's listener when all it holds is the view holder.
         */
        public AlbumAdapter getAdapter() {
            return AlbumAdapter.this;
        }
    }

    public interface Listener {
    }
}
