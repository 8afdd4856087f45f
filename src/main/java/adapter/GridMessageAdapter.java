package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import junk.JunkMessage;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerImageViewActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.whatsappcleaner.ui.view.ImageFrameLayout;

import phone.master.clean.battery.antivirus.ora.R;

import util.CurrencyUtils;

import whatsappdata.WhatsAppFileScanner;

/**
 * Day groups of WhatsApp images or videos as a three-column grid. A tap on a thumbnail selects it;
 * a long tap opens it full screen.
 */
public final class GridMessageAdapter extends JunkMessageAdapter {
    public final WhatsAppCleanerJunkMessageActivity activity;
    public SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(long total);
    }

    public GridMessageAdapter(WhatsAppCleanerJunkMessageActivity activity, List<JunkMessage> messages, int type) {
        super(messages, type);
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(long selectedSize) {
        if (listener != null) {
            listener.onSelectionChanged(selectedSize);
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_whatsapp_message_header, parent, false));
        }
        return new CellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_whatsapp_message, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(this, (JunkMessage) row);
            return;
        }
        FileInfo file = (FileInfo) row;
        CellViewHolder h = (CellViewHolder) holder;
        Glide.with(h.frame.imageView).load(new File(file.path)).into(h.frame.imageView);
        h.frame.playIconView.setVisibility(type == WhatsAppFileScanner.TYPE_VIDEO ? View.VISIBLE : View.GONE);
        h.frame.sizeTextView.setText(CurrencyUtils.formatSize(file.size));
        boolean selected = selectedFiles.contains(file);
        h.frame.maskView.setVisibility(selected ? View.VISIBLE : View.GONE);
        h.checkBox.setChecked(selected);
        h.itemView.setOnClickListener(v -> toggleFile(file));
        h.itemView.setOnLongClickListener(v -> {
            WhatsAppCleanerImageViewActivity.start(activity, this, file);
            return true;
        });
    }

    public static final class CellViewHolder extends RecyclerView.ViewHolder {
        public final ImageFrameLayout frame;
        public final CheckBox checkBox;

        public CellViewHolder(View view) {
            super(view);
            frame = view.findViewById(R.id.v_image);
            checkBox = view.findViewById(R.id.cb_select);
        }
    }

    /**
     * A day's title, size and select box; a tap on it folds or unfolds the day.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView sizeText;
        public final CheckBox checkBox;

        public HeaderViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tv_title);
            sizeText = view.findViewById(R.id.tv_size);
            checkBox = view.findViewById(R.id.cb_select);
        }

        public final void bind(JunkMessageAdapter adapter, JunkMessage message) {
            titleText.setText(message.title);
            sizeText.setText(CurrencyUtils.formatSize(message.getSize()));
            checkBox.setChecked(adapter.isAllSelected(message));
            checkBox.setOnClickListener(v -> adapter.toggleMessage(message));
            itemView.setOnClickListener(v -> adapter.toggleExpanded(message));
        }
    }
}
