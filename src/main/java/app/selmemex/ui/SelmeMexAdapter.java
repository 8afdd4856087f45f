/*
 * Adapter for the main game list that binds each GameApp's icon and label and reacts to long
 * presses. A long press builds a RemoveGameConfirmDialog whose arguments carry the app and its
 * position, and shows it on the listener's host activity. Plain taps only log. The add button gets
 * a PositionClickListener. The list starts empty and ids are not stable.
 */
package app.selmemex.ui;

import text.StringFormatter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.PositionClickListener;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity.GameActionListener;

import phone.master.clean.battery.antivirus.ora.R;

public final class SelmeMexAdapter extends RecyclerView.Adapter {
    public static final Logger2 logger = new Logger2(SelmeMexAdapter.class.getSimpleName());

    public final FragmentActivity activity;
    /**
     * Starts as an empty list but may be replaced, and null counts as empty.
     */
    public List<GameApp> items;
    public ItemActionListener listener;

    public SelmeMexAdapter(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.items = new ArrayList<>();

        // Without stable ids, RecyclerView matches rows by position only.
        setHasStableIds(false);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameAppViewHolder viewHolder = (GameAppViewHolder) holder;
        String str = StringFormatter.concat("==> onBindViewHolder position: ", position);
        logger.debug(str);
        GameApp info = items.get(position);

        FragmentActivity activity = this.activity;
        ImageLoader.with(activity).load(info).into(viewHolder.icon);

        viewHolder.label.setText(info.loadLabel(activity));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = android.support.v4.media.b.e(parent, R.layout.list_item_game_assistant_app, parent, false);
        return new GameAppViewHolder(view);
    }

    public interface ItemActionListener {
    }

    public final class GameAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView icon;
        public final TextView label;

        public GameAppViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_logo);
            label = itemView.findViewById(R.id.tv_label);

            Button btnAdd = itemView.findViewById(R.id.btn_add);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            btnAdd.setOnClickListener(new PositionClickListener(this, 15));
        }

        @Override
        public void onClick(View v) {
            logger.debug("==> onClick");
        }

        @Override
        public boolean onLongClick(View v) {
            logger.debug("==> onLongClick");
            int position = getBindingAdapterPosition();
            // NO_POSITION means the row is being removed or not yet bound, so the press is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return true;
            }

            ItemActionListener listener = SelmeMexAdapter.this.listener;
            // With no listener the press does nothing. A set listener must be a
            // GameActionListener, because it is cast.
            if (listener != null) {
                GameApp info = items.get(position);
                GameActionListener actionListener = (GameActionListener) listener;
                SelmeMexMainActivity.RemoveGameConfirmDialog dialogFragment = new SelmeMexMainActivity.RemoveGameConfirmDialog();
                Bundle bundle = new Bundle();
                // Arguments go in a Bundle so the dialog fragment can be recreated with them after
                // a configuration change.
                bundle.putParcelable("key_file_info", info);
                bundle.putInt("key_adapter_position", position);
                dialogFragment.setArguments(bundle);
                dialogFragment.showSafely(actionListener.host, "RemoveGameDialogFragment");
            }

            // Returning true consumes the long press, so onClick does not also fire.
            return true;
        }
    }
}
