/*
 * Lets the user preview a set of videos before compressing them and shows an estimated output size
 * for the chosen level. onCreate takes the video ids from the intent and asks the presenter to
 * load them. showData receives the loaded list, fills videoList, starts one background task per
 * video, and wires up the seek bar, the compress button and the centred thumbnail strip.
 * showVideoAt shows the picked video's thumbnail, size and position in the title, and
 * updateInfoText recomputes the estimate from compressLevel. onStart drops entries that the file
 * filter rejects, and a RESULT_OK from request 274 closes this screen with RESULT_OK as well.
 */
package ora.lib.videocompress.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.telsara.listeners.ActionRunnable;

import app.base.ui.BaseFinishActivity;

import callback.ActivityCallback;

import app.ui.clickactions.ActivityActionClickListener;

import ui.listener.ClickDispatcher;

import app.clicklistener.ActionClickListener;
import app.clicklistener.MultiActionClickListener;

import com.welvelix.common.ui.view.TitleBar;

import fileutil.FileUtils;

import videocontract.CompressPreviewPresenterBase;
import videocontract.CompressPreviewView;

import com.bumptech.glide.RequestBuilder;
import imageloader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import logging.Logger2;

import mvp.RequiresPresenter;

import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.presenter.CompressPreviewPresenter;
import ora.lib.videocompress.ui.view.CenterSelectLayoutManager;

import phone.master.clean.battery.antivirus.ora.R;

import utils.SystemProperties;

import text.StringFormatter;

@RequiresPresenter(CompressPreviewPresenter.class)
public class CompressPreviewActivity extends BaseFinishActivity<CompressPreviewPresenterBase> implements CompressPreviewView, ActivityCallback {

    public static final Logger2 logger = new Logger2("CompressPreviewActivity");

    public TitleBar titleBar;

    public TextView afterInfoText;

    public TextView videoInfoText;
    public ImageView thumbView;

    public RecyclerView videoListView;
    public CenterSelectLayoutManager layoutManager;

    /**
     * The working list: positions passed to showVideoAt index into it, while the adapter is only
     * ever handed copies.
     */
    public final ArrayList<VideoInfo> videoList = new ArrayList<>();
    /**
     * Valid values are 1, 2 and 3; any other value makes updateInfoText throw.
     */
    public int compressLevel = 2;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_preview);
        @SuppressWarnings("unchecked")
        ArrayList<String> videoIds = (ArrayList<String>) getIntent().getSerializableExtra("vlpa:video_list");
        // A null or empty id list closes the screen at once, and nothing is queried or recorded.
        if (videoIds == null || videoIds.isEmpty()) {
            finish();
        } else {
            getPresenter().queryVideosById(videoIds);
            // The entry time is stored only for a non-empty id list.
            long time = System.currentTimeMillis();
            SharedPreferences sp = getSharedPreferences("video_compress", Context.MODE_PRIVATE);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                if (editor != null) {
                    editor.putLong("last_enter_video_compress_time", time);
                    editor.apply();
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showLoading() {
        logger.debug("showLoading");
    }

    @Override
    public void showData(List<VideoInfo> data) {
        logger.debug("showData: list size = " + data.size());
        if (data.isEmpty()) {
            finish();
        }
        videoList.clear();
        videoList.addAll(data);
        ExecutorService es = Executors.newCachedThreadPool();
        // Each task gets the activity, its own item, a counter shared by all tasks that starts at
        // the number of videos, and the pool itself.
        AtomicInteger counter = new AtomicInteger(videoList.size());
        for (VideoInfo info : videoList) {
            es.submit(new androidx.media3.exoplayer.source.n_2(this, info, counter, es, 4));
        }
        // Seek bar positions 0, 1 and 2 line up with the entries 1, 2 and 3. The start position 1
        // lines up with 2, the value compressLevel starts with.
        int[] levels = new int[] {1, 2, 3};
        View centerView = findViewById(R.id.v_center_point);
        SeekBar compressLevelSeekBar = findViewById(R.id.sb_compression_level);
        compressLevelSeekBar.setMax(2);
        compressLevelSeekBar.setProgress(1);
        compressLevelSeekBar.setOnSeekBarChangeListener(new CompressPreviewSeekListener(this, levels, centerView));
        titleBar = findViewById(R.id.title_bar);
        thumbView = findViewById(R.id.iv_video_thumb);
        videoInfoText = findViewById(R.id.tv_video_info);
        afterInfoText = findViewById(R.id.tv_after_info);
        findViewById(R.id.btn_compress).setOnClickListener(new ClickDispatcher(this, 7));
        videoListView = findViewById(R.id.rv_video_list);
        layoutManager = new CenterSelectLayoutManager();
        videoListView.setLayoutManager(layoutManager);
        videoListView.addOnScrollListener(new CompressPreviewScrollListener(this));
        // The layout manager, scroll listener and adapter are attached before the list is
        // submitted. The snap helper makes a fling settle with one item centred.
        videoListView.setAdapter(videoAdapter);
        new LinearSnapHelper().attachToRecyclerView(videoListView);
        // A copy is submitted because ListAdapter ignores a list that is the same instance it
        // already holds, and videoList is later cleared and refilled in place.
        videoAdapter.submitList(new ArrayList<>(videoList));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 274 with RESULT_OK is handled: it passes RESULT_OK back to this
        // screen's caller and closes the screen. Any other result leaves the screen open.
        if (requestCode == 274) {
            if (resultCode == Activity.RESULT_OK) {
                // finish itself and return result ok
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so entries the filter rejects when the screen comes back are
        // dropped.
        List<VideoInfo> existsData = videoList
            .stream()
            .filter(new VideoFileExistsFilter())
            .collect(Collectors.toList());
        if (existsData.size() != videoList.size()) {
            // When nothing is left, the screen closes and the list and adapter are left unchanged.
            if (existsData.isEmpty()) {
                finish();
                return;
            }
            videoList.clear();
            videoList.addAll(existsData);

            // existsData is a new list built by collect, so the adapter never holds videoList
            // itself. The runnable runs once the diff has been applied.
            videoAdapter.submitList(existsData, new ActionRunnable(this, 6));

        }
    }

    public void showVideoAt(int videoPosition) {
        // The Glide load below is skipped once the activity is destroyed, because Glide throws
        // when a load is started for a destroyed activity.
        if (isDestroyed()) {
            return;
        }
        VideoInfo info = videoList.get(videoPosition);
        RequestBuilder<Drawable> request = ImageLoader.withActivity(this)
            .load(info.data);
        com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions transition = new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions();
        transition.crossFade(new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder(300).build());
        request
            .transition(transition)
            .into(thumbView);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) thumbView.getLayoutParams();
        // An orientation of 90 or 270 gives 90 here and swaps the sides. For example, 1920 x 1080
        // stored at 90 degrees yields ratio "1080:1920". Orientations 0 and 180 keep the stored
        // sides.
        int rotationAdjust = info.orientation % 180;
        int width = rotationAdjust == 90 ? info.height : info.width;
        int height = rotationAdjust == 90 ? info.width : info.height;
        lp.dimensionRatio = width + ":" + height;
        thumbView.setLayoutParams(lp);
        thumbView.setOnClickListener(new MultiActionClickListener(4, this, info));
        videoInfoText.setText(String.format(Locale.getDefault(), "%s %d x %d",
            SystemProperties.formatSize(info.size),
            width, height
        ));
        updateInfoText(info);

        TitleBar.a_2 tb = titleBar.getConfigure();
        tb
            .f(getResources()
                    .getString(R.string.video_preview_title, videoPosition+1, videoList.size()));
        tb.g(new ActionClickListener(this, 29));
        tb.a();
    }

    public void updateInfoText(VideoInfo info) {
        int rotationAdjust = info.orientation % 180;
        int width = rotationAdjust == 90 ? info.height : info.width;
        int height = rotationAdjust == 90 ? info.width : info.height;

        // Halving happens only at level 3, and only when both halves are at least 360. For
        // example, 1920 x 1080 becomes 960 x 540, but 640 x 480 stays as it is because 480 / 2 is
        // 240.
        boolean enableFourK = compressLevel == 3 && width / 2 >= 360 && height / 2 >= 360;

        width = enableFourK ? width / 2 : width;
        height = enableFourK ? height / 2 : height;

        // Each level divides getBitRate for the shown resolution by 1024 first, with long
        // truncation, then multiplies by duration and divides by 8. Levels 1, 2 and 3 pass the
        // factors 2.0, 1.0 and 0.5.
        long duration = info.duration;
        long bitRate;
        switch (compressLevel) {
            case 1: {
                bitRate = FileUtils.getBitRate(2.0F, width, height) / 1024 * duration / 8;
                break;
            }
            case 2: {
                bitRate = FileUtils.getBitRate(1.0F, width, height) / 1024 * duration / 8;
                break;
            }
            case 3: {
                // The sides were already halved above when the halving test passed, so the
                // estimate uses the same resolution that is shown.
                bitRate = FileUtils.getBitRate(0.5F,
                    width, height
                ) / 1024 * duration / 8;
                break;
            }
            default: {
                throw new IllegalArgumentException(StringFormatter.concat("Invalid CompressLevel:", compressLevel));
            }
        }
        afterInfoText.setText(String.format(Locale.getDefault(), "%s %d x %d",
            SystemProperties.formatSize(bitRate),
            width,
            height
        ));
    }

    public final class ThumbHolder extends RecyclerView.ViewHolder {
        public final CompressPreviewActivity activity = CompressPreviewActivity.this;
        public final ImageView thumbView;
        public ThumbHolder(View itemView) {
            super(itemView);
            this.thumbView = itemView.findViewById(R.id.iv_video_thumb);
        }
    }

    public final ListAdapter videoAdapter = new ListAdapter<>(new VideoInfo.VideoInfoDiffCallback()) {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ThumbHolder(android.support.v4.media.b.e(parent, R.layout.list_item_video_thumb, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
            ThumbHolder holder = (ThumbHolder) h;
            VideoInfo info = (VideoInfo) getItem(position);
            // Each row loads its own thumbnail, centre-cropped, separately from the large preview
            // loaded in showVideoAt.
            ImageLoader.withContext(holder.itemView.getContext())
                .load(info.data)
                .centerCrop()
                .into(holder.thumbView);
            // A fresh listener is set on every bind, so a recycled row never keeps the listener
            // from its earlier binding.
            holder.itemView.setOnClickListener(new ActivityActionClickListener(holder, 5));
        }
    };
}
