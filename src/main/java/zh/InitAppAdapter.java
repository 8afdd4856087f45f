package zh;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;

import appinfo.AppLockAppInfo;
import common.selection.SelectableAdapter;
import ora.lib.applock.business.lockingscreen.LockingScreenHelper;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * The apps of the first app lock screen, each with a check box; tapping a row selects or
 * deselects it.
 */
public final class InitAppAdapter extends SelectableAdapter<InitAppAdapter.AppViewHolder> {
    public final Activity activity;
    public ArrayList<AppLockAppInfo> items;
    public final HashSet<AppLockAppInfo> selectedItems = new HashSet<>();
    public boolean selectable;
    /**
     * Spacing of the rows, set by the screen.
     */
    public Object decorationSpec;

    public InitAppAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Toggles the app at the position; false outside the list.
     */
    @Override
    public boolean isSelectable(int position) {
        if (position < 0 || position >= getItemCount()) {
            return false;
        }
        AppLockAppInfo app = items.get(position);
        if (!selectedItems.remove(app)) {
            selectedItems.add(app);
        }
        return true;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_applock_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppLockAppInfo app = items.get(position);
        holder.nameView.setText(app.label == null ? app.packageName : app.label);
        holder.iconView.setImageDrawable(LockingScreenHelper.loadAppIcon(activity, app.packageName));
        holder.checkBox.setChecked(selectedItems.contains(app));
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final TextView nameView;
        public final CheckBox checkBox;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            checkBox = itemView.findViewById(R.id.cb_select);
            itemView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectionEnabled = selectable;
            onItemSelected(getBindingAdapterPosition());
        }
    }
}
