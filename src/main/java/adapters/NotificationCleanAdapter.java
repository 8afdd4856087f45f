package adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.ThinkRecyclerView;

import database.NotificationSummaryList;

import notificationmodel.NotificationInfo;

import phone.master.clean.battery.antivirus.ora.R;

import telsara.NotificationSummaryUtils;
import telsara.TelsaRaManager;

import touch.ItemTouchCallback;

/**
 * The cleaned notifications, newest first, under an optional "notification clean is on" row. A
 * row swiped away is deleted. During the Clean all sweep, visibleCount rows are taken off the top.
 */
public final class NotificationCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ThinkRecyclerView.b, ItemTouchCallback.SelectionListener {

    /**
     * The host screen of the list.
     */
    public interface AdapterListener {
    }

    private static final int TYPE_OPEN_SUCCESS = 1;
    private static final int TYPE_NOTIFICATION = 2;

    public final Context context;
    public AdapterListener listener;
    public NotificationSummaryList summaryList;
    /**
     * Rows already swept off the top of the list by the Clean all animation.
     */
    public int visibleCount = 0;
    public boolean showOpenSuccess = false;

    public NotificationCleanAdapter(Context context) {
        this.context = context;
    }

    public final void setSummaryList(NotificationSummaryList summaryList) {
        this.summaryList = summaryList;
        this.visibleCount = 0;
    }

    public final void setItems(NotificationSummaryList summaryList) {
        setSummaryList(summaryList);
    }

    /**
     * Shows or hides the row telling that notification clean was just switched on.
     */
    public final void setShowOpenSuccess(boolean show) {
        this.showOpenSuccess = show;
    }

    /**
     * The list leaves (false) or enters (true) the mode that heads it with the open-success row;
     * Clean all leaves it before the rows are swept away.
     */
    public final void setEditMode(boolean editMode) {
        setShowOpenSuccess(editMode);
    }

    private int headerCount() {
        return showOpenSuccess ? 1 : 0;
    }

    private int notificationCount() {
        int count = summaryList == null ? 0 : summaryList.getCount();
        return Math.max(0, count - visibleCount);
    }

    /**
     * Empty when no cleaned notification is listed, whether or not the open-success row shows.
     */
    @Override
    public final boolean isEmpty() {
        return notificationCount() == 0;
    }

    @Override
    public final int getItemCount() {
        return headerCount() + notificationCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return position < headerCount() ? TYPE_OPEN_SUCCESS : TYPE_NOTIFICATION;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_OPEN_SUCCESS) {
            return new HeaderViewHolder(inflater.inflate(R.layout.list_item_notification_clean_open_success, parent, false));
        }
        return new NotificationViewHolder(inflater.inflate(R.layout.list_item_junk_notification, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof NotificationViewHolder)) {
            return;
        }
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        NotificationInfo item = summaryList.get(position - headerCount() + visibleCount);
        PackageManager pm = context.getPackageManager();
        try {
            viewHolder.iconView.setImageDrawable(pm.getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            viewHolder.iconView.setImageResource(R.drawable.ic_vector_notification_clean_setting);
        }
        String title = item.title;
        if (TextUtils.isEmpty(title)) {
            title = NotificationSummaryUtils.getAppLabel(context, item.packageName);
        }
        viewHolder.titleView.setText(title);
        viewHolder.contentView.setText(item.description);
        viewHolder.contentView.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
        viewHolder.timeView.setText(DateUtils.getRelativeTimeSpanString(item.time));
    }

    /**
     * A swiped-away row: the open-success row is hidden, a notification row is deleted.
     */
    @Override
    public final void onSelectionChanged(int position) {
        if (position < headerCount()) {
            setShowOpenSuccess(false);
            notifyItemRemoved(position);
            return;
        }
        int index = position - headerCount() + visibleCount;
        if (summaryList == null || index < 0 || index >= summaryList.getCount()) {
            return;
        }
        NotificationInfo item = summaryList.remove(index);
        TelsaRaManager.getInstance(context).deleteJunkNotification(item.id);
        notifyItemRemoved(position);
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView contentView;
        public final TextView timeView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
