/*
 * Shows a list of image thumbnails and scrolls the preview fragment's gallery to the one tapped.
 * The adapter itself is the click listener for every item view, attached once when each holder is
 * created. onBindViewHolder writes the current position into the view's tag, and onClick reads
 * that tag back to choose the gallery position.
 */
package photoadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.video.b;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import imageloader.ImageLoader;

import app.jalrivia.ui.JalriViaPreviewFragment;

import ora.lib.jalrivia.ui.activity.JalriViaSelectActivity;

import phone.master.clean.battery.antivirus.ora.R;

import photomodel.ImageItem;

public final class ScrollerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final List<ImageItem> items;
    /**
     * Must be set for taps to do anything; onClick casts through it to reach
     * JalriViaPreviewFragment's galleryView.
     */
    public ScrollListener listener;
    public final Context context;

    public static final class ScrollerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView child;

        public ScrollerViewHolder(View view) {
            super(view);
            child = (ImageView) view.findViewById(R.id.child);
        }
    }

    public interface ScrollListener {
    }

    public ScrollerAdapter(JalriViaSelectActivity jalriViaSelectActivity, List list) {
        this.items = list;
        this.context = jalriViaSelectActivity;
    }

    public final int getItemCount() {
        return items.size();
    }

    public final int getItemViewType(int i) {
        // A single view type, so any holder can be recycled for any position.
        return 0;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ScrollerViewHolder abstractSectionViewHolder = (ScrollerViewHolder) holder;
        // The tag is reset on every bind, so a recycled view reports its new position rather than
        // the one it had when created.
        abstractSectionViewHolder.itemView.setTag(Integer.valueOf(i));
        ImageLoader.with(context).load(((ImageItem) items.get(i)).source).into(abstractSectionViewHolder.child);
    }

    public final void onClick(View view) {
        ScrollListener scrollListener = listener;
        if (scrollListener != null) {
            // The tag is always an Integer because onBindViewHolder sets it before a view can be
            // shown and tapped.
            int intValue = ((Integer) view.getTag()).intValue();
            ((JalriViaPreviewFragment) ((b) scrollListener).d).galleryView.smoothScrollToPosition(intValue);
        }
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scroller_view, viewGroup, false);
        inflate.setOnClickListener(this);
        return new ScrollerViewHolder(inflate);
    }
}
