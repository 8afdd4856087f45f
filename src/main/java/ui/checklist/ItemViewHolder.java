/*
 * Plain RecyclerView view holder that only wraps the item view; CheckableViewHolder extends it.
 */
package ui.checklist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View item) {

        super(item);

    }
}
