/*
 * Shows a list of NotificationAction rows as a setup checklist: each row's icon and title come
 * from the item. An enabled item is drawn as still loading, with a spinning progress icon, while a
 * disabled one shows a finished icon and its own text. The spin is kept going by
 * SpinAnimationListener, which is attached to the row's progress view and starts a new turn each
 * time one ends. Binding a finished row detaches that listener before cancelling. The public items
 * list is read directly on every count and bind.
 */
package app.ui.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.notification2.NotificationAction;

import com.ironsource.sdk.mediation.R;

import java.util.List;

public final class InitEngineAdapter extends RecyclerView.Adapter
{
    /**
     * Used only to look up the loading string, and held for the adapter's whole lifetime.
     */
    public final Activity activity;

    /**
     * May stay null, which getItemCount treats as an empty list; onBindViewHolder reads it without
     * a null check, relying on RecyclerView to bind only positions below the count.
     */
    public List<NotificationAction> items;

    public InitEngineAdapter(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        NotificationAction item = items.get(position);
        // The spacer after a row is hidden only on the last row; INVISIBLE still keeps its layout
        // space, unlike GONE.
        viewHolder.interItemSpace.setVisibility(position == items.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        // Reset to the default color on every bind because a recycled holder may still carry the
        // color set for the last finished row below.
        viewHolder.info.setTextColor(0xFF808080);
        if (item.enabled)
        {
            viewHolder.info.setText(activity.getString(R.string.loading));
            viewHolder.progress.setImageResource(phone.master.clean.battery.antivirus.ora.R.drawable.ic_init_engine_item_processing);
            // The listener stays on this view's animator, so each finished one-second linear turn
            // triggers another and the icon keeps rotating until cancelled.
            viewHolder.progress.animate().setListener(new SpinAnimationListener(viewHolder));
            viewHolder.progress.animate().rotationBy(360).setDuration(1000).setInterpolator(new LinearInterpolator()).start();
        }
        else
        {
            // Cleared before cancel because cancelling reports the animation as ended, and a
            // still-attached listener would start a new turn.
            viewHolder.progress.animate().setListener(null);
            viewHolder.progress.animate().cancel();
            viewHolder.progress.setImageResource(phone.master.clean.battery.antivirus.ora.R.drawable.ic_init_engine_item_complete);

            // Only the last row, once finished, gets the alternate text color.
            if (position == items.size() - 1)
            {
                viewHolder.info.setTextColor(0xFF36C27F);
            }
            viewHolder.info.setText(item.text);
        }

        viewHolder.title.setText(item.title);
        viewHolder.icon.setImageResource(item.iconRes);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false since RecyclerView adds the row itself; passing the parent still
        // lets the root's layout params be applied.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(phone.master.clean.battery.antivirus.ora.R.layout.list_item_init_engine_item,
                parent, false);
        return new ItemViewHolder(itemView);
    }

    /**
     * Caches the five child views of a row so binding need not search for them again.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder
    {

        public final ImageView icon;
        public final TextView title;
        public final TextView info;
        public final ImageView progress;
        public final LinearLayout interItemSpace;

        public ItemViewHolder(@NonNull View itemView)
        {
            super(itemView);

            icon = itemView.findViewById(com.applovin.mediation.adapters.google.R.id.iv_icon);
            title = itemView.findViewById(phone.master.clean.battery.antivirus.ora.R.id.tv_init_engine_item_title);
            info = itemView.findViewById(phone.master.clean.battery.antivirus.ora.R.id.tv_init_engine_item_info);
            progress = itemView.findViewById(phone.master.clean.battery.antivirus.ora.R.id.iv_init_engine_progress);
            interItemSpace = itemView.findViewById(phone.master.clean.battery.antivirus.ora.R.id.ll_init_engine_inter_item_space);
        }
    }
}
