package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import junk.JunkItemInfo;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;

import phone.master.clean.battery.antivirus.ora.R;

import types.JunkTypeUtils;

import util.CurrencyUtils;
import util.Router;

/**
 * The groups of the WhatsApp scan (video, images, voice notes...), each with its file count and
 * size. A tap opens the files of that group.
 */
public final class JunkGroupAdapter extends RecyclerView.Adapter<JunkGroupAdapter.GroupViewHolder> {
    public final WhatsAppCleanerMainActivity activity;
    public List<JunkItemInfo> items = new ArrayList<>();
    public AdapterListener listener;

    public interface AdapterListener {
    }

    public JunkGroupAdapter(WhatsAppCleanerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public final GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_whatsapp_junk_group, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        JunkItemInfo item = items.get(position);
        holder.titleText.setText(JunkTypeUtils.getTitle(item.type));
        holder.countText.setText(activity.getResources().getQuantityString(R.plurals.whatsapp_files_count, item.files.size(), item.files.size()));
        holder.sizeText.setText(CurrencyUtils.formatSize(item.size));
        holder.itemView.setOnClickListener(v -> {
            Router.getInstance().put("waj://junk_item", item);
            activity.startActivity(new Intent(activity, WhatsAppCleanerJunkMessageActivity.class));
        });
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView countText;
        public final TextView sizeText;

        public GroupViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            countText = view.findViewById(R.id.tv_count);
            sizeText = view.findViewById(R.id.tv_size);
        }
    }
}
