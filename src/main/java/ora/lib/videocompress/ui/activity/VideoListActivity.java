/*
 * Lets the user pick videos for compression from a three-column grid. onCreate wires the title
 * bar, next button and grant view, then checks storage access: all-files access on Android 11 and
 * up, read and write permission below that. Once access is granted, the presenter loads videos and
 * answers through showVideoList, which sorts them, starting with sizeComparator. selectedVideos
 * holds picks in tap order, each cell shows its 1-based place in that list, and toggleSelection
 * keeps the badges and the next button in step. finish goes through an interstitial ad before
 * closing.
 */
package ora.lib.videocompress.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.j.l_2;
import com.applovin.exoplayer2.j.m_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import app.common.util.UiUtils;
import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import clickwrap.ClickWrapperListener;
import videocontract.VideoListPresenter2;
import videocontract.VideoListView;
import app.ui.dialog.ClickHandler;
import com.bumptech.glide.RequestBuilder;
import imageloader.ImageLoader;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import mvp.RequiresPresenter;
import app.jalrivia.ui.NextClickListener;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.presenter.VideoListPresenter;
import app.telsara.listeners.ActionRunnable;
import selection.ListSelectionListener;
import app.transition.SlideFadeTransition;
import util.CurrencyUtils;
import utils.DensityUtils;
import utils.SystemProperties;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(VideoListPresenter.class)
public class VideoListActivity extends BaseFinishActivity<VideoListPresenter2> implements VideoListView, ListSelectionListener {

    /**
     * The same code is checked in both onActivityResult and onRequestPermissionsResult, and either
     * one re-runs checkStoragePermission.
     */
    private static final int REQUEST_CODE_USAGE_SETTINGS = 257;
    /**
     * A RESULT_OK return from this request also closes this screen through finishActivity, without
     * the ad shown by finish.
     */
    private static final int REQUEST_CODE_COMPRESS = 273;
    
    public Button nextButton;
    public TextView orderText;
    /**
     * Remembers the comparator last applied by sortAndShowVideos.
     */
    public Comparator<VideoInfo> sortComparator;
    public boolean permissionChecked = false;
    public boolean compressAgainHintShown = false;
    public static final int defaultType = 0;
    public final SlideFadeTransition selectionHelper = new SlideFadeTransition();
    /**
     * New picks are appended, so list order is selection order, and index+1 is the number drawn on
     * each cell.
     */
    public final LinkedList<VideoInfo> selectedVideos = new LinkedList<>();
    public final l_2 sizeComparator = new l_2(5);
    public final m_2 dateComparator = new m_2(4);
    public final ListAdapter<VideoInfo, VideoViewHolder> adapter = new ListAdapter<VideoInfo, VideoViewHolder>(new VideoInfo.VideoInfoDiffCallback()) {
        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VideoViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
            VideoInfo item = getItem(position);
            // Spread the grid spacing over the three columns
            int padding = DensityUtils.dpToPx(1.0F);
            // Column c = position % 3 gets left padding c dp and right padding (2-c) dp. Column 0
            // gets 0 and 2, column 1 gets 1 and 1, column 2 gets 2 and 0, and every cell gets 3 dp
            // at the bottom.
            holder.itemView.setPadding(holder.getBindingAdapterPosition() % 3 * padding, 0,
                    (2 - holder.getBindingAdapterPosition() % 3) * padding, padding * 3);
            // The duration is integer-divided by 1000 before formatting, so 61500 becomes 61.
            holder.durationText.setText(CurrencyUtils.formatDuration(item.duration / 1000L));
            holder.sizeText.setText(SystemProperties.formatFileSize(item.size));
            RequestBuilder<Drawable> request = ImageLoader.with(holder.itemView.getContext())
                    .load(item.data).centerCrop();
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            // Thumbnails fade in over 300 ms instead of popping in.
            transitionOptions.crossFade(new DrawableCrossFadeFactory.Builder(300).build());
            request.transition(transitionOptions).into(holder.thumbView);

            // A non-null lastCompressedRecord is the only thing that shows the compressed badge.
            boolean compressed = item.lastCompressedRecord != null;
            holder.compressedFlag.setVisibility(compressed ? View.VISIBLE : View.GONE);

            // For example, the third video picked shows "3", and an unpicked cell shows an empty,
            // unselected badge.
            int index = selectedVideos.indexOf(item);
            boolean isSelected = index >= 0;
            holder.selectedCountText.setSelected(isSelected);
            holder.selectedCountText.setText(isSelected ? String.valueOf(index + 1) : "");

            // The bind-time index and selection state go to the listener, so a tap knows whether
            // to add or remove the item.
            CompressClickListener clickListener =  new CompressClickListener(holder, compressed, isSelected, item, index);
            holder.selectView.setOnClickListener(clickListener);
            holder.itemView.setOnClickListener(new ClickHandler(item, 3));
        }
    };
    public View grantUsageView;
    public RecyclerView videoListView;
    public ProgressBar loadingBar;

    @Override
    public void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideoList(List<VideoInfo> allVideos) {
        updateNextButton();
        View orderView = findViewById(R.id.v_order);
        orderView.setVisibility(View.VISIBLE);
        // The order toggle is wrapped in ClickWrapperListener, and it is made visible only once
        // videos have arrived.
        ClickWrapperListener clickListener = new ClickWrapperListener(new VideoListClickListener(this, 1));
        orderView.setOnClickListener(clickListener);
        loadingBar.setVisibility(View.GONE);
        // The first display always uses sizeComparator, whatever sortComparator held before.
        sortAndShowVideos(allVideos, sizeComparator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the settings screen re-checks access, since the user may have granted it
        // there.
        if (requestCode == REQUEST_CODE_USAGE_SETTINGS) {
            checkStoragePermission();
        } else if (requestCode == REQUEST_CODE_COMPRESS && resultCode == Activity.RESULT_OK){
            finishActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.video);
        configure.g(new ClickActionListener(this, 28));
        configure.a();

        nextButton = findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new NextClickListener(this, 6));

        orderText  = findViewById(R.id.tv_order);
        loadingBar = findViewById(R.id.pb_loading);
        grantUsageView = findViewById(R.id.v_grant_usage);

        videoListView = findViewById(R.id.rv_video_list);
        videoListView.setLayoutManager(new GridLayoutManager(this, 3));
        videoListView.setAdapter(adapter);
        // With no item animator, the notifyItemChanged calls from toggleSelection redraw cells
        // without the default change animation.
        videoListView.setItemAnimator(null);

        findViewById(R.id.btn_grant).setOnClickListener(new VideoListClickListener(this, 0));

        // Runs only on a fresh start; after recreation the check is not repeated here.
        if (savedInstanceState == null) {
            checkStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_USAGE_SETTINGS){
            checkStoragePermission();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps only items that pass MissingVideoFilter. If all pass, the sizes match and the list
        // is left untouched.
        List<VideoInfo> existingVideos = adapter.getCurrentList().stream().filter(new MissingVideoFilter(this)).collect(Collectors.toList());
        if (existingVideos.size() == adapter.getItemCount()) {
            return;
        }
        adapter.submitList(existingVideos, new ActionRunnable(this, 7));
        updateNextButton();
    }

    public void checkStoragePermission() {
        boolean granted;
        // On Android 11 (R) and later only all-files access counts; earlier versions need both the
        // read and the write permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            granted = Environment.isExternalStorageManager();
        } else {
            granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }

        // The grant prompt shows only while access is missing, and videos load only once it is
        // granted.
        grantUsageView.setVisibility(granted ? View.GONE : View.VISIBLE);
        if(granted) {
            getPresenter().loadVideos();
        }
    }

    /**
     * Sorts the caller's list in place, updates the order label, and clears the grid. It then
     * posts a RunnableTask with the sorted list 200 ms later.
     */
    public void sortAndShowVideos(List<VideoInfo> videos, Comparator<VideoInfo> comparator) {
        sortComparator = comparator;
        // Any comparator other than sizeComparator is labelled as date.
        orderText.setText(comparator == sizeComparator ? R.string.size : R.string.date);
        Collections.sort(videos, sortComparator);
        adapter.submitList(new ArrayList<>());
        videoListView.postDelayed(new RunnableTask(0, this, videos), 200);
    }

    @Override
    public void finish() {
        // Both the shown and the skipped ad paths end in finishActivity, so the screen closes
        // either way.
        UiUtils.showInterstitialAd(this, "I_VideoCompress", new UiUtils.AdShowCallback() {
            @Override
            public void onAdShown(Activity activity, String unitId) {
                com.velvotra.core.d_2.b().g(activity, unitId, null);
                finishActivity();
            }

            @Override
            public void onAdSkipped(Activity activity) {
                finishActivity();
            }
        });
    }

    public void updateNextButton() {
        // For example, two picks put 2 into the label and enable the button, while zero picks
        // disable it.
        nextButton.setText(getResources().getString(R.string.next_step_with_count, selectedVideos.size()));
        nextButton.setEnabled(!selectedVideos.isEmpty());
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbView;
        public final TextView durationText;
        public final TextView sizeText;
        public final TextView selectedCountText;
        public final View selectView;
        public final ImageView compressedFlag;
        /**
         * Points at the enclosing activity instance.
         */
        public final VideoListActivity activity = VideoListActivity.this;

        public VideoViewHolder(@NonNull ViewGroup parent) {
            super(android.support.v4.media.b.e(parent, R.layout.grid_item_video_view, parent, false));

            thumbView = itemView.findViewById(R.id.iv_video_thumb);
            durationText = itemView.findViewById(R.id.tv_duration);
            sizeText = itemView.findViewById(R.id.tv_size);
            selectedCountText = itemView.findViewById(R.id.tv_selected_count);
            selectView = itemView.findViewById(R.id.v_select);
            compressedFlag = itemView.findViewById(R.id.iv_video_compressed_flag);
        }

        /**
         * A non-negative currentIndex means the video was selected, so it is removed. Every
         * remaining selected cell is then rebound, because the numbers after it shift: with A, B,
         * C picked, removing A makes B show 1 and C show 2. Adding a video shifts no existing
         * numbers, so only the tapped cell is refreshed.
         */
        public void toggleSelection(VideoInfo videoInfo, int currentIndex) {
            if (currentIndex >= 0) {
                selectedVideos.remove(videoInfo);
                for (VideoInfo video : selectedVideos) {
                    int index = adapter.getCurrentList().indexOf(video);
                    if (index >= 0) {
                        adapter.notifyItemChanged(index);
                    }
                }
            } else {
                selectedVideos.add(videoInfo);
            }
            // The position is -1 when the holder is no longer bound, and that case skips the
            // refresh.
            if (getBindingAdapterPosition() >= 0) {
                adapter.notifyItemChanged(getBindingAdapterPosition());
            }
            //重新设定要压缩的视频列表数量，更新【下一步】按钮的文本与状态
            updateNextButton();
        }
    }
}
