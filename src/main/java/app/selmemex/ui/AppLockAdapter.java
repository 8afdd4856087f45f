/*
 * Grid adapter that shows GameApp entries with an icon, a label and a check mark reflecting
 * membership in selectedApps. Selection toggling happens inside isSelectable, which adds or
 * removes the item and returns true for any in-range position. A row click passes its position to
 * the inherited onItemSelected, but only while a listener is set. Ids come from each GameApp's
 * hashCode.
 */
package app.selmemex.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.selection.SelectableAdapter;

import java.util.HashSet;
import java.util.List;

import ora.lib.selmemex.model.GameApp;

import phone.master.clean.battery.antivirus.ora.R;

import touch.ItemTouchCallback;

import imageloader.ImageLoader;

public final class AppLockAdapter extends SelectableAdapter implements ItemTouchCallback.SelectionListener {
    public final Activity activity;
    /**
     * Holds the selected GameApp objects, and membership uses GameApp equals and hashCode.
     */
    public final HashSet selectedApps;
    /**
     * May be null, in which case getItemCount reports 0.
     */
    public List<GameApp> items;
    public ItemClickListener listener;

    public AppLockAdapter(Activity activity) {
        this.activity = activity;
        selectedApps = new HashSet();

        setHasStableIds(true);
    }

    @Override
    public void onSelectionChanged(int position) {
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are item hash codes widened to long, so two items with equal hashes share an id.
        return items.get(position).hashCode();
    }

    @Override
    public boolean isSelectable(int position) {
        // Out-of-range positions, such as -1 or the item count, return false without touching the
        // selection.
        if (position < 0) {
            return false;
        }

        int count = getItemCount();
        if (position >= count) {
            return false;
        }

        GameApp info = items.get(position);
        HashSet selectedApps = this.selectedApps;

        // Asking toggles state: calling isSelectable twice for the same position leaves the item
        // unselected again.
        if (selectedApps.contains(info)) {
            selectedApps.remove(info);
        } else {
            selectedApps.add(info);
        }

        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppLockViewHolder appLockViewHolder = (AppLockViewHolder) holder;

        GameApp info = items.get(position);
        Activity activity = this.activity;
        ImageLoader.with(activity).load(info).into(appLockViewHolder.icon);

        ImageView checkView = appLockViewHolder.checkView;
        // The check icon is chosen at bind time, so a row must be rebound after a toggle to update
        // it.
        if (selectedApps.contains(info)) {
            checkView.setImageResource(R.drawable.ic_vector_check_primary);
        } else {
            checkView.setImageResource(R.drawable.ic_vector_gray_check);
        }

        appLockViewHolder.nameView.setText(info.loadLabel(activity));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = android.support.v4.media.b.e(parent, R.layout.grid_item_applock_app, parent, false);
        return new AppLockViewHolder(view);
    }

    public interface ItemClickListener {
    }

    public final class AppLockViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final ImageView checkView;
        public final TextView nameView;

        public AppLockViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(com.applovin.mediation.adapters.google.R.id.iv_icon);
            checkView = itemView.findViewById(R.id.iv_check);
            nameView = itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // -1 (NO_POSITION) and stale positions past the end are ignored.
            int position = getBindingAdapterPosition();
            if (position >= 0) {
                if (position >= getItemCount()) {
                    return;
                }

                ItemClickListener listener = AppLockAdapter.this.listener;
                // Selection proceeds only while a listener is attached.
                if (listener == null) {
                    return;
                }

                GameApp info = items.get(position);
                onItemSelected(position);
            }
        }
    }
}
