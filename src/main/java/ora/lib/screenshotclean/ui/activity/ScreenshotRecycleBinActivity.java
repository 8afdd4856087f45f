/*
 * Lists the screenshots held in the recycle bin as expandable day groups in a four-column grid,
 * with selection at group level and per image, and lets the user restore or permanently delete the
 * selection. onCreate wires the views and adapter, then calls the presenter's clearAll, and the
 * presenter's results arrive through the ScreenshotRecycleBinView callbacks, each posted with
 * runOnUiThread. Selection lives in the presenter, and updateButtons enables restore and delete
 * only while something is selected. A restore sets dataChanged, which makes both back and finish
 * return 257 to the caller instead of 0.
 */
package ora.lib.screenshotclean.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.video.f_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CollectionUtils2;

import com.welvelix.common.ui.view.PartialCheckBox;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.base.ui.BaseFinishActivity;

import app.core.RecycleBinDirs;

import app.ui.clickactions.ActionTaskRunnable;
import app.ui.clickactions.ActivityActionClickListener;
import app.ui.clickactions.DeleteProgressRunnable;
import app.ui.clickactions.ProgressDialogRunnable;

import screenshotcontract.ScreenshotRecycleBinPresenter2;
import go.ScreenshotRecycleBinView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.screenshotclean.ui.presenter.ScreenshotRecycleBinPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import screenshot.model.ScreenshotDayGroup;
import screenshot.model.ScreenshotFile;

import app.callback2.MultiActionRunnable;
import app.callback2.DialogClickListener;
import app.callback2.DispatchingClickListener;

import clicks.ClickListener;
import app.clicklistener.MultiActionClickListener;

import app.ui.task.MultiTaskRunnable;
import app.telsara.listeners.ActivityTaskRunnable;
import buttons.ButtonClickListener;
import predicates.SelectedPredicate;
import groups.GroupSelectClickListener;
import expandable.ExpandableRecyclerAdapter;
import expandable.ExpandableItem;
import ui.checklist.ItemViewHolder;
import ui.checklist.SelectableViewHolder;

@RequiresPresenter(ScreenshotRecycleBinPresenter.class)
public class ScreenshotRecycleBinActivity extends BaseFinishActivity<ScreenshotRecycleBinPresenter2> implements ScreenshotRecycleBinView {

    public static final String AD_SCENE_ID_CLEAN = String.valueOf(23082502);
    public static final String AD_SCENE_ID_RESTORE = String.valueOf(23082503);
    public View mainView;
    public View emptyView;
    public View restoreButton;
    public View deleteButton;
    public final RecycledAdapter recycledAdapter = new RecycledAdapter();
    /**
     * Set only by onRestored; once true it stays true for the life of the activity.
     */
    public boolean dataChanged = false;

    @Override
    public final void showLoadingDone() {
        runOnUiThread(new ActionTaskRunnable(this, 0));
    }

    @Override
    public final void showRecycledGroups(List<ScreenshotDayGroup> groups) {
        runOnUiThread(new f_2(26, this, groups));
    }

    @Override
    public final void showEmptyView() {
        runOnUiThread(new MultiTaskRunnable(this, 5));
    }

    @Override
    public final void onBackPressed() {
        // The result is set before the superclass closes the activity, which is when Activity
        // delivers it.
        setResult(dataChanged ? 257 : 0);
        super.onBackPressed();
    }

    @Override
    public final void finish() {
        // Repeats the result here so any close path that goes through finish reports it too.
        setResult(dataChanged ? 257 : 0);
        super.finish();
    }

    @Override
    public final void showRestoredCount(int restoredCount) {
        runOnUiThread(new androidx.core.content.res.b(this, restoredCount, 3));
    }

    @Override
    public final void showRestoreProgress(int progress) {
        runOnUiThread(new DeleteProgressRunnable(this, progress, 0));
    }

    @Override
    public final void onRestored() {
        // The flag is set on the calling thread before the UI update is posted, so a close that
        // happens before that update still reports the change.
        dataChanged = true;
        runOnUiThread(new ActivityTaskRunnable(this, 2));
    }

    @Override
    public final void showDeleteProgress(int progress) {
        runOnUiThread(new ProgressDialogRunnable(this, progress, 1));
    }

    @Override
    public final void showDeletedResult(int clearedCount) {
        runOnUiThread(new MultiActionRunnable(this, clearedCount, 3));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screenshot_recycle_bin);

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);

        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_recycle_bin);
        configure.g(new ClickListener(this, 27));
        configure.a();

        mainView = findViewById(R.id.v_main);
        emptyView = findViewById(R.id.v_empty_view);

        restoreButton = findViewById(R.id.btn_restore);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new ActivityActionClickListener(this, 1));
        restoreButton.setOnClickListener(new ButtonClickListener(this, 3));

        ThinkRecyclerView recyclerView = findViewById(R.id.rv_recycled_screenshots);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(recycledAdapter);

        // Called last, after the adapter is attached, so the grid is ready when results come in.
        getPresenter().clearAll();
    }

    /**
     * Computes the button state at call time from the presenter's items, so it must run again
     * whenever selection changes for the buttons to stay current.
     */
    public final void updateButtons() {

        List<ScreenshotFile> items = getPresenter().getItems();
        // An empty list or no selected item disables both buttons; one selected image is enough to
        // enable both.
        boolean selected = CollectionUtils2.anyMatch(items, new SelectedPredicate(this, 1));

        //设置删除按钮，恢复按钮，是否可用
        deleteButton.setEnabled(selected);
        restoreButton.setEnabled(selected);
    }

    /**
     * Asks the user to confirm permanent deletion; cancel has no listener and only closes the
     * dialog, while delete goes through DialogClickListener.
     */
    public static class ConfirmDeleteDialogFragment extends com.welvelix.common.ui.dialog.c_2.b<ScreenshotRecycleBinActivity> {

        public static final int DEFAULT_ID;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            com.welvelix.common.ui.dialog.c_2.a_2 builder = new com.welvelix.common.ui.dialog.c_2.a_2(getContext());
            builder.g(R.string.dialog_title_confirm_to_delete);
            // The message string is parsed as HTML so its markup shows as styled text.
            builder.k = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            builder.d(com.ironsource.sdk.mediation.R.string.cancel, null);
            builder.e(R.string.delete, new DialogClickListener(this, 11));
            return builder.a();
        }

        static {
            DEFAULT_ID = 0;
        }
    }

    /**
     * Expandable grid adapter whose groups are day groups and whose children are recycled
     * screenshot files; it builds a group header holder and an image holder, and reads selection
     * from the presenter when binding.
     */
    public final class RecycledAdapter extends ExpandableRecyclerAdapter {
        public final ScreenshotRecycleBinActivity activity = ScreenshotRecycleBinActivity.this;

        public RecycledAdapter() {
            // Starts with no groups.
            super(null);
        }

        private ScreenshotRecycleBinActivity getActivity() {
            return ScreenshotRecycleBinActivity.this;
        }

        @Override
        public final SelectableViewHolder createGroupViewHolder(ViewGroup parent) {
            return new GroupViewHolder(parent);
        }

        @Override
        public final ItemViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(parent);
        }

        @Override
        public final void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public final int getSpanSize(int position) {
                        // Only type 2 spans the full row and all other types take one cell, so
                        // with four columns those items sit four to a row.
                        int viewType = getItemViewType(position);
                        if (viewType == 2) {
                            return ((GridLayoutManager) layoutManager).getSpanCount();
                        } else {
                            return 1;
                        }
                    }
                });
            }
        }

        @Override
        public final void bindChildViewHolder(ItemViewHolder holder, int groupPosition, ExpandableItem group, int childPosition) {
            ImageViewHolder h = (ImageViewHolder) holder;
            ScreenshotFile image = (ScreenshotFile) group.items.get(childPosition);
            // Thumbnails load from the recycle bin's screenshots directory, using the file's
            // stored name.
            ImageLoader.with(h.itemView.getContext())
                    .load(new File(RecycleBinDirs.getScreenshotsDir(h.itemView.getContext()), image.name))
                    .into(h.thumbnailView);

            // Selection state and listeners are set on every bind because holders are reused
            // across images.
            h.checkBox.setChecked(getActivity().getPresenter().isSelected(image));
            h.checkBox.setOnClickListener(new MultiActionClickListener(3, h, image));
            h.thumbnailView.setOnClickListener(new DispatchingClickListener(2, h, image));
        }

        @Override
        public final void bindGroupViewHolder(SelectableViewHolder holder, int groupPosition, final ExpandableItem group) {
            GroupViewHolder h = (GroupViewHolder) holder;
            // The first group has no gap above it; every later group does.
            h.gapView.setVisibility(groupPosition == 0 ? View.GONE : View.VISIBLE);
            // The arrow is at 180 degrees when the group is expanded and at 360 otherwise. These
            // are the same angles the holder's onItemUnchecked and onItemChecked animate to, so a
            // rebind leaves the arrow where an animation would end.
            h.arrowView.setRotation(isGroupExpanded(groupPosition) ? 180 : 360);
            int diff = ((ScreenshotDayGroup) group).dayOffset;
            // A dayOffset of 3 or less shows red, and anything above uses the normal title colour;
            // a group with dayOffset 2 is red and one with 5 is not.
            h.leftDaysText.setTextColor(ContextCompat.getColor(h.leftDaysText.getContext(), diff <= 3 ? R.color.th_text_red : R.color.text_title));
            h.leftDaysText.setText(group.title);

            List<Object> selectedChildren = new ArrayList<>();
            List children = group.items;
            if (CollectionUtils2.isNotEmpty(children)) {
                for (Object item : children) {
                    if (getActivity().getPresenter().isSelected((ScreenshotFile) item)) {
                        selectedChildren.add(item);
                    }
                }
            }
            // Check state is 1 when every child is selected, 2 when none is, and 3 for a mix; for
            // 4 children with 2 selected it is 3. An empty group counts as all selected and gets
            // 1.
            if (selectedChildren.size() == children.size()) {
                h.selectCheckBox.setCheckState(1);
            } else {
                h.selectCheckBox.setCheckState(selectedChildren.isEmpty() ? 2 : 3);
            }
            h.selectCheckBox.setOnClickListener(new GroupSelectClickListener(3, h, group));
        }

        public final class ImageViewHolder extends ItemViewHolder {
            public static final int VIEW_TYPE;
            public final RecycledAdapter adapter = RecycledAdapter.this;
            public final ImageView thumbnailView;
            public final ImageCheckBox checkBox;

            public ImageViewHolder(ViewGroup parent) {
                super(android.support.v4.media.b.e(parent, R.layout.grid_item_recycled_screenshot_child, parent, false));

                thumbnailView = itemView.findViewById(R.id.iv_recycled_screenshot);
                checkBox = itemView.findViewById(R.id.cb_select);
            }

            static {
                VIEW_TYPE = 0;
            }
        }

        /**
         * Header row of a day group: a title coloured by days left, a three-state select box, an
         * expand arrow and a gap above.
         */
        public final class GroupViewHolder extends SelectableViewHolder {
            public final RecycledAdapter adapter = RecycledAdapter.this;
            public final TextView leftDaysText;
            public final PartialCheckBox selectCheckBox;
            public final ImageView arrowView;
            public final View gapView;

            public GroupViewHolder(final ViewGroup parent) {
                super(android.support.v4.media.b.e(parent, R.layout.list_item_recycled_screenshot_group, parent, false));

                leftDaysText = itemView.findViewById(R.id.tv_left_days);
                selectCheckBox = itemView.findViewById(R.id.pcb_select);
                arrowView = itemView.findViewById(R.id.iv_arrow);
                gapView = itemView.findViewById(R.id.v_gap);
            }

            @Override
            public final void onItemChecked() {
                arrowView.animate().rotation(360);
            }

            @Override
            public final void onItemUnchecked() {
                arrowView.animate().rotation(180);
            }
        }
    }
}
