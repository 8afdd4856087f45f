/*
 * List adapter for GameApp entries that can be added, with each row showing an icon, a label and
 * an add button. Only the button is clickable. Its handler resolves the bound position and asks
 * the host's AddGamePresenter to show options for that app. The listener must be the host
 * activity's GameAddListener, because the click casts it.
 */
package app.selmemex.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ora.lib.selmemex.ui.presenter.AddGamePresenter;
import imageloader.ImageLoader;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.AddGameActivity.GameAddListener;

import phone.master.clean.battery.antivirus.ora.R;

public final class GameAppAddAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Null until assigned, which getItemCount reports as 0 rows.
     */
    public List<GameApp> items;
    public AddListener listener;

    public GameAppAddAdapter(Activity activity) {
        this.activity = activity;

        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are GameApp hash codes, which stable ids need to stay fixed for an item.
        return items.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddViewHolder viewHolder = (AddViewHolder) holder;
        GameApp info = items.get(position);

        Activity activity = this.activity;
        ImageLoader.with(activity).load(info).into(viewHolder.icon);

        viewHolder.label.setText(info.loadLabel(activity));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = android.support.v4.media.b.e(parent, R.layout.list_item_game_boost_add_app, parent, false);
        return new AddViewHolder(view);
    }

    public interface AddListener {}

    public final class AddViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView label;

        public AddViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_logo);
            label = itemView.findViewById(R.id.tv_label);

            Button addButton = itemView.findViewById(R.id.btn_add);
            // Only the button gets a listener, so tapping elsewhere on the row does nothing.
            addButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getBindingAdapterPosition();

            // Positions are checked against 0 and items.size, so -1 after a removal is ignored.
            if (position >= 0) {
                if (position < items.size()) {
                    AddListener listener = GameAppAddAdapter.this.listener;
                    if (listener != null) {
                        // The listener is cast to GameAddListener and its host presenter to
                        // AddGamePresenter, so any other type throws ClassCastException.
                        GameApp info = items.get(position);
                        ((AddGamePresenter) ((GameAddListener) listener).host.getPresenter()).showGameAppOptions(info);
                    }
                }
            }
        }
    }
}
