/*
 * Shows the screenshots found on the device in a four-column grid, grouped into buckets under a
 * size header, and lets the user select and delete them. On a fresh start it asks for storage
 * permission; once permission is granted it records the entry time and calls the presenter's
 * clearAll, and the presenter answers through the ScreenshotMainView callbacks. Each callback
 * posts its UI work with runOnUiThread, so views change on the main thread whichever thread calls
 * in. Selection state lives in the presenter, which the adapter queries on every bind. Returning
 * from the recycle bin with result 257 triggers clearAll again.
 */
package ora.lib.screenshotclean.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.media3.common.util.e_2;
import androidx.media3.common.y_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.BaseStoragePermissionActivity;
import app.callback2.ClickActionListener;
import app.common.util.UiUtils;
import app.telsara.listeners.ActivityTaskRunnable;
import app.ui.clickactions.ActivityActionClickListener;
import app.ui.clickactions.BackToTopVisibilityListener;
import app.ui.clickactions.ProgressDialogRunnable;
import app.ui.clickactions.ScreenshotCleanDoneRunnable;
import app.ui.clickactions.ScreenshotItemSelectListener;
import app.ui.dialog.ConfirmCleanScreenshotsDialog;
import app.util.CollectionUtils2;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import media.MediaScanner;

import screenshotcontract.ScreenshotListAdapter;
import go.ScreenshotMainView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import imageloader.ImageLoader;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.screenshotclean.model.ScreenshotImage;
import ora.lib.screenshotclean.ui.presenter.ScreenshotMainPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import loading.ProgressRunnable;

import screenshot.model.ScreenshotBucket;

import buttons.ButtonClickListener;
import checks.ImageCheckClickListener;
import clicks.ClickListener;
import previews.ImageClickListener;
import adapter.BaseGroupAdapter;

@RequiresPresenter(ScreenshotMainPresenter.class)
public class ScreenshotMainActivity extends BaseStoragePermissionActivity<ScreenshotListAdapter>
        implements ScreenshotMainView, ConfirmCleanScreenshotsDialog.OnConfirmListener, MediaScanner {

    public static final String AD_SCENE_ID = String.valueOf(23082501);
    public static final String PROGRESS_DIALOG_ID = "clean_screenshots_progress_dialog";
    /**
     * Created with an empty bucket list so the grid can be wired in onCreate before any data
     * arrives.
     */
    public final ImageGridAdapter imageAdapter = new ImageGridAdapter(new ArrayList<>());
    public Button mCleanButton;
    public View mLoadingView;
    public View mEmptyView;
    public CheckBox mSelectAllCheckBox;
    public View mButtonBar;

    @Override
    public final void onPermissionGranted() {

        // Starts the presenter's work only after permission is granted; the same call is repeated
        // when the recycle bin reports changes.
        getPresenter().clearAll();


        //记录上一次进入截图清理页面的时间
        SharedPreferences sharedPreferences = getSharedPreferences("screenshot_cleaner", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            // Stores the entry time in epoch milliseconds under the screenshot_cleaner
            // preferences; apply commits to memory at once and writes to disk in the background.
            editor.putLong("last_entered_screenshot_time", System.currentTimeMillis());
            editor.apply();
        }
    }

    @Override
    public final void onPermissionDenied() {

    }

    @Override
    public final int getMessageResId() {
        return R.string.title_screenshot_clean;
    }

    @Override
    public final void onConfirm() {
        // Passes the presenter's own sorted images back to it, so the presenter decides what gets
        // deleted, not this view.
        getPresenter().deleteImages(getPresenter().getSortedImages());
    }

    @Override
    public final void showGroups(List<ScreenshotBucket> data) {
        // The total covers every image the presenter holds, not only those in data; for images of
        // 1,000 and 2,500 bytes it is 3,500. The sum is taken on the calling thread before
        // posting, and the AtomicLong carries it into the runnable.
        AtomicLong size = new AtomicLong(0);
        for(ScreenshotImage image : getPresenter().getImages()) {
            size.addAndGet(image.getSize());
        }
        runOnUiThread(new e_2(this, data, size, 12));
    }

    @Override
    public final void hideLoading() {
        runOnUiThread(new androidx.core.widget.a_2(this, 25));
    }

    @Override
    public final void showTotalSize(int count) {
        runOnUiThread(new ScreenshotCleanDoneRunnable(this, count));
    }

    @Override
    public final String getInterstitialAdScene() {
        // No interstitial scene is given here; finish shows its own ad by name instead.
        return null;
    }

    @Override
    public final void finish() {
        // Delays the real close until the interstitial callback fires; both the shown path and the
        // skipped path end in finishActivity, so the screen closes either way.
        UiUtils.showInterstitialAd(this, "I_TR_ScreenshotCleaner", new UiUtils.AdShowCallback() {
            @Override
            public final void onAdShown(Activity activity, String sceneName) {
                com.velvotra.core.d_2.b().g(activity, sceneName, null);
                finishActivity();
            }

            @Override
            public final void onAdSkipped(Activity activity) {
                finishActivity();
            }
        });

    }

    @Override
    public final void onAdReturned() {

    }


    @Override
    public final void showProgress(int progress) {
        runOnUiThread(new ProgressRunnable(this, progress, 2));

    }

    @Override
    public final void showEmptyState() {
        runOnUiThread(new ActivityTaskRunnable(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 257 is the result ScreenshotRecycleBinActivity sets once it has restored something, and
        // 17 is the code given to the recycle-bin title item; a match reloads the list so restored
        // screenshots show up again.
        if (requestCode == 17 && resultCode == 257) {
            getPresenter().clearAll();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screenshots_main);

        ArrayList<TitleBar.i_2> titleItems = new ArrayList<>();
        titleItems.add(new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_recycle_bin),
                new TitleBar.e_2(R.string.recycle_bin),
                new y_2(this, 17)
        ));

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);

        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_screenshot_clean);
        configure.this$0.h = titleItems;
        configure.g(new ActivityActionClickListener(this, 0));
        configure.a();

        mLoadingView = findViewById(R.id.cpb_loading);
        mEmptyView = findViewById(R.id.v_empty_view);
        mSelectAllCheckBox = findViewById(R.id.cb_select_all);
        mButtonBar = findViewById(R.id.v_button_bar);
        mCleanButton = findViewById(R.id.btn_clean);
        mCleanButton.setOnClickListener(new ButtonClickListener(this, 2));
        mSelectAllCheckBox.setOnClickListener(new ClickListener(this, 26));

        final View vClearOther = findViewById(R.id.tv_clean_other_junk);
        vClearOther.setOnClickListener(new ClickActionListener(this, 24));

        final View vTitleBarDivider = findViewById(R.id.v_title_bar_divider);
        // The divider starts hidden and is handed to the scroll listener below.
        vTitleBarDivider.setVisibility(View.GONE);

        ThinkRecyclerView recyclerView = findViewById(R.id.rv_screenshots);
        // With no item animator, rebinding a cell after a selection change updates it in place
        // without the default change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);

        // Four columns; the adapter's span lookup decides which items fill all four.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(imageAdapter);
        recyclerView.addOnScrollListener(new BackToTopVisibilityListener(vTitleBarDivider));

        // Permission is requested only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            requestStoragePermission();
        }

    }

    @Override
    public final void showDeleteResult(int clearedCount) {
        runOnUiThread(new ProgressDialogRunnable(this, clearedCount, 0));
    }

    /**
     * Flattens buckets into header, group-title and thumbnail rows through BaseGroupAdapter, and
     * reads selection state from the presenter on each bind so checkboxes stay correct after
     * holders are reused.
     */
    public final class ImageGridAdapter extends BaseGroupAdapter {
        public final ScreenshotMainActivity activity = ScreenshotMainActivity.this;

        public ImageGridAdapter(ArrayList<ScreenshotBucket> screenshotBuckets) {
            super(screenshotBuckets);
        }

        private ScreenshotMainActivity getActivity() {
            return ScreenshotMainActivity.this;
        }

        @Override
        public final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
            return new HeaderViewHolder(parent);
        }

        @Override
        public final RecyclerView.ViewHolder createGroupViewHolder(ViewGroup parent) {
            return new GroupViewHolder(parent);
        }

        @Override
        public final int getGroupItemCount(Object group) {
            // Number of thumbnail items a bucket contributes: one per image.
            return ((ScreenshotBucket) group).images.size();
        }

        @Override
        public final RecyclerView.ViewHolder createImageViewHolder(ViewGroup parent) {
            return new ImageViewHolder(parent);
        }

        @Override
        public final void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public final int getSpanSize(int position) {
                        // Types 3 and 4 take one of the grid's cells and every other type takes
                        // the full span count, so with four columns those items sit four to a row
                        // while any other item fills a row of its own.
                        int viewType = getItemType(position);
                        if (viewType == 3 || viewType == 4) {
                            return 1;
                        } else {
                            return ((GridLayoutManager) layoutManager).getSpanCount();
                        }

                    }
                });
            }
        }

        @Override
        public final void bindHeaderSize(RecyclerView.ViewHolder holder, Object sizeObj) {
            HeaderViewHolder h = (HeaderViewHolder) holder;
            // formatFileSize splits the byte count into number text and unit text, which are shown
            // in separate views.
            Pair pair = UiUtils.formatFileSize((Long) sizeObj);

            h.sizeText.setText((CharSequence) pair.first);
            h.unitText.setText((CharSequence) pair.second);

        }

        @Override
        public final void bindGroupViewHolder(RecyclerView.ViewHolder holder, int position) {
            GroupViewHolder h = (GroupViewHolder) holder;
            ScreenshotBucket g = (ScreenshotBucket) getItem(position);
            h.titleText.setText(g.title);

            // True when at least one image in the bucket is unselected, in which case the label
            // offers select all and the listener gets true. When all images are selected it offers
            // deselect all. An empty bucket yields false.
            boolean selectMode = CollectionUtils2.anyMatch(g.images, image -> !getActivity().getPresenter().isSelected((ScreenshotImage) image));
            h.selectText.setText(selectMode ? R.string.select_all : R.string.deselect_all);
            h.selectText.setOnClickListener(new ScreenshotItemSelectListener(h, g, selectMode));
        }

        @Override
        public final void bindImageViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
            ScreenshotBucket group = (ScreenshotBucket) getItem(groupPosition);
            ImageViewHolder h = ((ImageViewHolder) holder);
            ScreenshotImage image = group.images.get(childPosition);
            // Loads the thumbnail from the image's data path; listeners are reset on every bind
            // because holders are reused for other images.
            ImageLoader.with(getActivity())
                    .load(image.getData())
                    .into(h.thumbnailView);

            // The checkbox mirrors the presenter's selection for this image, so a reused holder
            // never shows another image's state.
            h.checkBox.setChecked(getActivity().getPresenter().isSelected(image));
            h.checkBox.setOnClickListener(new ImageCheckClickListener(2, h, image));
            h.thumbnailView.setOnClickListener(new ImageClickListener(1, h, image));
        }

        public final class HeaderViewHolder extends RecyclerView.ViewHolder {
            public final TextView sizeText;
            public final TextView unitText;

            public HeaderViewHolder(@NonNull ViewGroup parent) {
                super(android.support.v4.media.b.e(parent, R.layout.view_screenshot_items_header, parent, false));

                sizeText = itemView.findViewById(R.id.tv_size);
                unitText = itemView.findViewById(R.id.tv_size_unit);
            }
        }

        public final class GroupViewHolder extends RecyclerView.ViewHolder {
            public final ImageGridAdapter adapter = ImageGridAdapter.this;
            public final TextView titleText;
            public final TextView selectText;

            public GroupViewHolder(ViewGroup parent) {
                super(android.support.v4.media.b.e(parent, R.layout.list_item_screenshot_group, parent, false));

                titleText = itemView.findViewById(com.applovin.mediation.adapters.google.R.id.tv_title);
                selectText = itemView.findViewById(R.id.tv_btn_select);
            }

        }

        public final class ImageViewHolder extends RecyclerView.ViewHolder {
            public static final int VIEW_TYPE;
            public final ImageView thumbnailView;
            public final ImageCheckBox checkBox;

            static {
                VIEW_TYPE = 0;
            }

            public ImageViewHolder(ViewGroup parent) {
                super(android.support.v4.media.b.e(parent, R.layout.grid_item_screenshot_image, parent, false));

                thumbnailView = itemView.findViewById(R.id.iv_screenshot);
                checkBox = itemView.findViewById(R.id.cb_select);
            }
        }
    }

}
