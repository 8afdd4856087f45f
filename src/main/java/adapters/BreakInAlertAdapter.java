package adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import android.graphics.BitmapFactory;
import android.text.format.DateUtils;

import ora.lib.applock.business.lockingscreen.LockingScreenHelper;
import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * The break-in alerts of a cursor over break_in_report, newest first. A tap opens the photo, or in
 * edit mode selects the alert (id to photo path); a long press offers to delete it.
 */
public final class BreakInAlertAdapter extends RecyclerView.Adapter<BreakInAlertAdapter.AlertViewHolder> {
    public Cursor cursor;
    public boolean editMode;
    public final HashMap<Long, String> selectedItems = new HashMap<>();
    public SelectionListener listener;

    public void setCursor(Cursor cursor) {
        if (this.cursor != null && this.cursor != cursor && !this.cursor.isClosed()) {
            this.cursor.close();
        }
        this.cursor = cursor;
    }

    @Override
    public int getItemCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @NonNull
    @Override
    public AlertViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AlertViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_break_in_alert, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AlertViewHolder holder, int position) {
        if (!cursor.moveToPosition(position)) {
            return;
        }
        Context context = holder.itemView.getContext();
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        String photoPath = cursor.getString(cursor.getColumnIndexOrThrow("photo_path"));
        String packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
        long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
        holder.appNameView.setText(LockingScreenHelper.loadAppLabel(context, packageName));
        holder.timeView.setText(DateUtils.formatDateTime(context, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        holder.photoView.setImageBitmap(photoPath == null ? null : BitmapFactory.decodeFile(photoPath));
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(selectedItems.containsKey(id));
    }

    public void toggle(int position) {
        if (!cursor.moveToPosition(position)) {
            return;
        }
        long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        if (selectedItems.containsKey(id)) {
            selectedItems.remove(id);
        } else {
            selectedItems.put(id, cursor.getString(cursor.getColumnIndexOrThrow("photo_path")));
        }
        notifyItemChanged(position);
        if (listener instanceof SelectionListener.Callback) {
            ((SelectionListener.Callback) listener).updateSelection(selectedItems);
        }
    }

    /**
     * Selects every alert, or clears the selection when all are selected.
     */
    public void toggleAll() {
        if (selectedItems.size() == getItemCount()) {
            selectedItems.clear();
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                if (cursor.moveToPosition(i)) {
                    selectedItems.put(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("photo_path")));
                }
            }
        }
        notifyDataSetChanged();
        if (listener instanceof SelectionListener.Callback) {
            ((SelectionListener.Callback) listener).updateSelection(selectedItems);
        }
    }

    public interface SelectionListener {
        interface Callback extends SelectionListener {
            void updateSelection(HashMap hashMap);
        }
    }

    public final class AlertViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView photoView;
        public final TextView appNameView;
        public final TextView timeView;
        public final CheckBox checkBox;

        public AlertViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.iv_photo);
            appNameView = itemView.findViewById(R.id.tv_app_name);
            timeView = itemView.findViewById(R.id.tv_time);
            checkBox = itemView.findViewById(R.id.cb_select);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            if (editMode) {
                toggle(position);
                return;
            }
            cursor.moveToPosition(position);
            Context context = v.getContext();
            Intent intent = new Intent(context, BreakInAlertDetailActivity.class);
            intent.putExtra("time", cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
            intent.putExtra("photo_path", cursor.getString(cursor.getColumnIndexOrThrow("photo_path")));
            intent.putExtra("package_name", cursor.getString(cursor.getColumnIndexOrThrow("package_name")));
            context.startActivity(intent);
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getBindingAdapterPosition();
            if (editMode || position < 0 || position >= getItemCount() || !(v.getContext() instanceof BreakInAlertListActivity)) {
                return false;
            }
            cursor.moveToPosition(position);
            BreakInAlertListActivity.DeleteAlertDialog dialog = new BreakInAlertListActivity.DeleteAlertDialog();
            Bundle args = new Bundle();
            args.putLong("alert_id", cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            args.putInt("position", position);
            args.putString("photo_path", cursor.getString(cursor.getColumnIndexOrThrow("photo_path")));
            dialog.setArguments(args);
            dialog.show(((BreakInAlertListActivity) v.getContext()).getSupportFragmentManager(), "DeleteAlertDialog");
            return true;
        }
    }
}
