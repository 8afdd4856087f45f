package bookmarkadapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bookmarkmodel.Bookmark;

import browserstorage.FavIconController;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.io.File;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Rows of the bookmark list: fav icon of the host, title and URL.
 */
public final class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> implements ThinkRecyclerView.b {

    /**
     * Row events.
     */
    public interface Listener {
        void onBookmarkClick(Bookmark bookmark);

        void onBookmarkLongClick(View view, Bookmark bookmark);
    }

    public final Activity activity;

    public List<Bookmark> bookmarks;

    public Listener listener;

    public BookmarkAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() <= 0;
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = android.support.v4.media.b.e(parent, R.layout.list_item_bookmark, parent, false);
        return new BookmarkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position) {
        Bookmark bookmark = bookmarks.get(position);
        holder.titleView.setText(TextUtils.isEmpty(bookmark.title) ? bookmark.url : bookmark.title);
        holder.urlView.setText(bookmark.url);
        Bitmap favIcon = null;
        File favIconFile = FavIconController.getFavIconFile(Uri.parse(bookmark.url).getHost());
        if (favIconFile != null && favIconFile.exists()) {
            favIcon = BitmapFactory.decodeFile(favIconFile.getAbsolutePath());
        }
        if (favIcon != null) {
            holder.favIconView.setImageBitmap(favIcon);
        } else {
            holder.favIconView.setImageResource(R.drawable.ic_vector_search);
        }
    }

    public final class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView favIconView;
        public final TextView titleView;
        public final TextView urlView;

        public BookmarkViewHolder(View itemView) {
            super(itemView);
            favIconView = itemView.findViewById(R.id.iv_fav_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            urlView = itemView.findViewById(R.id.tv_url);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        private Bookmark bookmarkAt() {
            int position = getBindingAdapterPosition();
            if (bookmarks == null || position < 0 || position >= bookmarks.size()) {
                return null;
            }
            return bookmarks.get(position);
        }

        @Override
        public void onClick(View view) {
            Bookmark bookmark = bookmarkAt();
            if (bookmark != null && listener != null) {
                listener.onBookmarkClick(bookmark);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            Bookmark bookmark = bookmarkAt();
            if (bookmark == null || listener == null) {
                return false;
            }
            listener.onBookmarkLongClick(view, bookmark);
            return true;
        }
    }
}
