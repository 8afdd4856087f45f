package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import junk.JunkMessage;

import ora.lib.elvifen.model.FileInfo;

import phone.master.clean.battery.antivirus.ora.R;

import util.CurrencyUtils;

/**
 * Day groups of WhatsApp voice notes, audio, documents and other files as a list: name, size and
 * time of each file. A tap selects it.
 */
public final class ListMessageAdapter extends JunkMessageAdapter {
    public SelectionListener listener;

    public interface SelectionListener {
        void onSelectionChanged(long total);
    }

    public ListMessageAdapter(List<JunkMessage> messages, int type) {
        super(messages, type);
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
            return new GridMessageAdapter.HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_whatsapp_message_header, parent, false));
        }
        return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_whatsapp_message_file, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof GridMessageAdapter.HeaderViewHolder) {
            ((GridMessageAdapter.HeaderViewHolder) holder).bind(this, (JunkMessage) row);
            return;
        }
        FileInfo file = (FileInfo) row;
        FileViewHolder h = (FileViewHolder) holder;
        h.nameText.setText(file.name);
        h.sizeText.setText(CurrencyUtils.formatSize(file.size) + "  " + DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(file.lastModified)));
        h.checkBox.setChecked(selectedFiles.contains(file));
        h.itemView.setOnClickListener(v -> toggleFile(file));
        h.checkBox.setOnClickListener(v -> toggleFile(file));
    }

    public static final class FileViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView sizeText;
        public final CheckBox checkBox;

        public FileViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            sizeText = view.findViewById(R.id.tv_size);
            checkBox = view.findViewById(R.id.cb_select);
        }
    }
}
