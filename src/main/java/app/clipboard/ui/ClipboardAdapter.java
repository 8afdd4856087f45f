/*
 * Shows clipboard entries as a vertical timeline in a RecyclerView. The adapter reads the
 * externally assigned clipContents list for its count and binding. It picks a view type from each
 * position so the holder can configure the timeline's two flags, then binds the text, formatted
 * time and a marker. Each holder handles its own taps: the menu icon opens a copy/delete popup and
 * a row tap opens the content screen. Both paths go through the listener, which is cast to
 * ClipboardManagerActivity.ClipItemListener.
 */
package app.clipboard.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.UiUtils;

import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.TimelineView;

import app.util.ui.ActionPopup;

import java.util.ArrayList;
import java.util.List;

import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.activity.ClipActionCallback;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity.ClipItemListener;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class ClipboardAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    /**
     * While this is null, taps do nothing. Once set, it must be a ClipItemListener, because
     * onClick casts it to that type.
     */
    public OnClipItemActionListener listener;

    /**
     * Null until assigned from outside, and getItemCount treats null as zero rows. The adapter
     * reads this list directly in binding and in click handling.
     */
    public List<ClipContent> clipContents;

    public ClipboardAdapter(Activity activity) {
        this.activity = activity;
    }

    public int getItemCount() {
        return this.clipContents == null ? 0 : this.clipContents.size();
    }

    /**
     * Returns 3 for a lone item, 1 for the first row, 2 for the last and 0 for the rest. For
     * example, with 4 items, positions 0 to 3 map to 1, 0, 0, 2; with 1 item, position 0 maps to
     * 3.
     */
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        if (itemCount == 1) {
            return 3;
        } else if (position == 0) {
            return 1;
        } else {
            return position == itemCount - 1 ? 2 : 0;
        }
    }

    /**
     * Every view type inflates the same row layout; the type only changes how the holder sets up
     * the timeline.
     */
    @NonNull public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemLayoutView = android.support.v4.media.b.e(parent, R.layout.list_item_clip_content, parent, false);
        return new ClipViewHolder(viewType, itemLayoutView, this);
    }
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder bindingViewHolder, int position) {
        ClipViewHolder clipViewHolder = (ClipViewHolder)bindingViewHolder;
        ClipContent clipContent = clipContents.get(position);
        clipViewHolder.contentText.setText(clipContent.text);
        Activity activity = this.activity;
        String time = UiUtils.formatDateTime(activity, clipContent.timestamp);
        clipViewHolder.timeText.setText(time);
        TimelineView timelineView = clipViewHolder.timelineView;
        // Only position 0 gets the top marker; every other row, including the last, uses the
        // normal marker.
        if (position == 0) {
            timelineView.setMarker(ContextCompat.getDrawable(activity, R.drawable.ic_shape_timeline_marker_top));
        } else {
            timelineView.setMarker(ContextCompat.getDrawable(activity, R.drawable.ic_shape_timeline_marker_normal));
        }
    }

    public final class ClipViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TimelineView timelineView;

        public final TextView contentText;

        public final TextView timeText;

        public final View menuView;

        public final ClipboardAdapter adapter;

        public ClipViewHolder(int viewType, View itemView, ClipboardAdapter adapter) {
            super(itemView);

            this.adapter = adapter;

            this.timelineView = itemView.findViewById(R.id.timeline);
            // Each of fields g and h is set and then followed by b(). Type 1 sets g false and h
            // true, type 2 the reverse, type 3 both false, and type 0 (middle rows) both true.
            if (viewType == 1) {
                this.timelineView.g = false;
                this.timelineView.b();
                this.timelineView.h = true;
                this.timelineView.b();
            } else if (viewType == 2) {
                this.timelineView.g = true;
                this.timelineView.b();
                this.timelineView.h = false;
                this.timelineView.b();
            } else if (viewType == 3) {
                this.timelineView.g = false;
                this.timelineView.b();
                this.timelineView.h = false;
                this.timelineView.b();
            } else {
                this.timelineView.g = true;
                this.timelineView.b();
                this.timelineView.h = true;
                this.timelineView.b();
            }
            this.timelineView.b();

            this.contentText = itemView.findViewById(R.id.tv_clip_content);
            this.timeText = itemView.findViewById(R.id.tv_timestamp);
            this.menuView = itemView.findViewById(R.id.iv_menu);
            // The row and the menu icon share this listener; onClick tells them apart by comparing
            // the clicked view with menuView.
            itemView.setOnClickListener(this);
            this.menuView.setOnClickListener(this);
        }

        public void onClick(View v) {
            ClipboardAdapter adapter = this.adapter;
            if (v == this.menuView) {
                // The binding position must lie inside the list and a listener must be set. A row
                // being removed reports -1 (NO_POSITION) and is ignored.
                int bindingAdapterPosition = getBindingAdapterPosition();
                if (bindingAdapterPosition >= 0 && bindingAdapterPosition < adapter.clipContents.size() && adapter.listener != null) {
                    ClipContent clipContent = adapter.clipContents.get(bindingAdapterPosition);
                    OnClipItemActionListener listener = adapter.listener;
                    ClipItemListener clipItemListener = (ClipItemListener)listener;
                    clipItemListener.getClass();
                    // Action id 1 is labelled copy and id 2 delete. The popup's callback is built
                    // from the item listener and the tapped clip, so the chosen action applies to
                    // that clip.
                    ArrayList<ActionPopup.ActionItem> actionItems = new ArrayList<>(2);
                    ClipboardManagerActivity clipboardManagerActivity = clipItemListener.activity;
                    actionItems.add(new ActionPopup.ActionItem(1, clipboardManagerActivity.getString(com.ironsource.sdk.mediation.R.string.copy)));
                    actionItems.add(new ActionPopup.ActionItem(2, clipboardManagerActivity.getString(R.string.delete)));
                    ActionPopup actionPopup = new ActionPopup(clipboardManagerActivity, v);
                    actionPopup.useDropdownMenu = true;
                    actionPopup.items = actionItems;
                    actionPopup.listener = new ClipActionCallback(clipItemListener, clipContent);
                    actionPopup.show();
                }
            } else {
                int bindingAdapterPosition = getBindingAdapterPosition();
                if (bindingAdapterPosition >= 0 && bindingAdapterPosition < adapter.clipContents.size() && adapter.listener != null) {
                    ClipContent clipContent = adapter.clipContents.get(bindingAdapterPosition);
                    OnClipItemActionListener listener = adapter.listener;
                    ClipItemListener clipItemListener = (ClipItemListener)listener;
                    clipItemListener.getClass();
                    ClipboardManagerActivity activity = clipItemListener.activity;
                    Intent intent = new Intent(activity, ClipboardManagerContentActivity.class);
                    // The whole ClipContent object travels as an extra under the key
                    // clip_board_content for the content screen.
                    intent.putExtra("clip_board_content", clipContent);
                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                }

            }
        }
    }

    /**
     * Declares no methods; it only types the listener field, which onClick expects to be a
     * ClipItemListener.
     */
    public interface OnClipItemActionListener {
    }

    /**
     * Logs a fixed debug line and then starts the activity. A null intent returns early without
     * starting anything.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
