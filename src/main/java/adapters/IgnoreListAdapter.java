package adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.ListItem;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

/**
 * Rows of the antivirus ignore list: icon, app name, package and a "Remove" button.
 */
public final class IgnoreListAdapter extends RecyclerView.Adapter<IgnoreListAdapter.ItemViewHolder> {
    public interface Listener {
        void onRemoveClicked(ListItem item);
    }

    public final Context context;
    public Listener listener;
    public List<ListItem> allItems = new ArrayList<>();
    public List<ListItem> items = new ArrayList<>();

    public IgnoreListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ListItem item = items.get(position);
        holder.nameView.setText(item.appName);
        holder.packageView.setText(item.packageName);
        try {
            holder.iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.iconView.setImageDrawable(null);
        }
        holder.removeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRemoveClicked(item);
            }
        });
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView packageView;
        public final Button removeButton;

        ItemViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtils.dpToPx(12.0f);
            layout.setPadding(padding, padding / 2, padding, padding / 2);
            iconView = new ImageView(context);
            int size = DensityUtils.dpToPx(40.0f);
            layout.addView(iconView, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            nameView = new TextView(context);
            nameView.setTextColor(ContextCompat.getColor(context, R.color.text_main));
            packageView = new TextView(context);
            packageView.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
            texts.addView(nameView);
            texts.addView(packageView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params.setMarginStart(DensityUtils.dpToPx(10.0f));
            layout.addView(texts, params);
            removeButton = new Button(context);
            removeButton.setText(R.string.text_remove_ignored_app);
            layout.addView(removeButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
