/*
 * Runs the compression screen for a batch of videos and then shows a per-video result list.
 * onCreate reads a compress level and a video list from the intent and asks the presenter to
 * resolve them. showVideos binds the views, then waits for the presenter's service. startCompress
 * hands the first selected video to the presenter. Presenter callbacks are moved onto the main
 * thread with runOnUiThread or the main-looper handler. compressStates is shared state that the
 * result adapter reads per row, and showResultPage turns on replace and save only when at least
 * one video compressed.
 */
package ora.lib.videocompress.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.b.z_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.ui.clickactions.ActionTaskRunnable;
import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import collections.CollectionHelper;
import compress.CompressOptions;
import videocontract.CompressingPresenter;
import videocontract.CompressingView;
import imageloader.ImageLoader;
import listener.ItemClickListener;
import mvp.RequiresPresenter;
import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.presenter.VideoCompressingPresenter;
import ora.lib.videocompress.ui.view.VideoCompressProgressView;
import app.ui.task.UiTaskRunnable;
import utils.SystemProperties;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(VideoCompressingPresenter.class)
public class VideoCompressingActivity extends BaseFinishActivity<CompressingPresenter> implements CompressingView {

    public static final int defaultIndex = 0;
    /**
     * Read from the intent in onCreate, defaulting to 2, and passed to the presenter's compress
     * call in startCompress.
     */
    public int compressLevel;
    /**
     * Replaced wholesale by showVideos with the presenter's resolved videos; startCompress
     * compresses its first entry.
     */
    public final ArrayList<VideoInfo> selectedVideos = new ArrayList<>();
    /**
     * Per-video outcome keyed by VideoInfo.data. A missing key renders as "not compressed /
     * cancelled", an entry with compressed false renders its errorMessage, and only compressed
     * entries show sizes.
     */
    public final HashMap<String, CompressOptions> compressStates = new HashMap<>();

    /**
     * Stays an empty immutable list until showVideos binds the three thumbnail progress views.
     */
    public List<VideoCompressProgressView> progressViews = Collections.emptyList();
    /**
     * showResultPage dismisses this dialog and sets it to null so a later call does not dismiss it
     * twice.
     */
    public AlertDialog confirmDialog;
    public TitleBar titleBar;
    public TextView countText;

    public View okIcon;
    public TextView resultMessageText;
    public View resultSummaryView;

    public TaskCompleteAnimView completeAnimView;
    public View replaceButton;
    public View saveButton;
    /**
     * Whatever runs on back press; showResultPage swaps it for a different runnable once results
     * are up.
     */
    public Runnable onBackAction = new UiTaskRunnable(this, 6);
    /**
     * Bound to the main looper, so delayed result updates posted from onCompressResult run on the
     * UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each row looks up its outcome in compressStates by the item's data string, and that lookup
     * decides between the detail group and the exception group.
     */
    public final ListAdapter<VideoInfo,CompressResultViewHolder> adapter = new ListAdapter<VideoInfo, CompressResultViewHolder>(new VideoInfo.VideoInfoDiffCallback()) {
                @NonNull
                @Override
                public CompressResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new CompressResultViewHolder(parent);
                }

                @Override
                public void onBindViewHolder(@NonNull CompressResultViewHolder holder, int position) {
                    VideoInfo videoInfo = getItem(position);
                    CompressOptions options = compressStates.get(videoInfo.data);

                    // A missing entry and a failed entry both count as not successful. They are
                    // told apart in the else branch below.
                    boolean success = options != null && options.compressed;
                    holder.contentGroup.setVisibility(success ? View.VISIBLE : View.GONE);
                    holder.exceptionGroup.setVisibility(success ? View.GONE : View.VISIBLE);
                    if (success) {
                        // Shows the saved percentage with integer math, so videoInfo.size must be
                        // nonzero. For example, size 1000 and compressedSize 250 give 250*100/1000
                        // = 25, then 100-25, shown as "-75%".
                        String ratio = String.format(Locale.getDefault(), "-%d%%", 100L - options.compressedSize * 100L / videoInfo.size);
                        holder.ratioText.setText(ratio);

                        String originalSize = SystemProperties.formatFileSize(videoInfo.size);
                        holder.originalSizeText.setText(originalSize);

                        // For orientation 90 or 270 the stored width and height are swapped for
                        // display, so a 1920x1080 video tagged 90 shows as 1080*1920.
                        int w = videoInfo.orientation%180 == 90 ? videoInfo.height : videoInfo.width;
                        int h = videoInfo.orientation%180 == 90 ? videoInfo.width : videoInfo.height;
                        String originalResolution = String.format(Locale.getDefault(), "%d*%d", w, h);
                        holder.originalResolutionText.setText(originalResolution);

                        String compressedSize = SystemProperties.formatFileSize(options.compressedSize);
                        holder.compressedSizeText.setText(compressedSize);

                        String compressedResolution = String.format(Locale.getDefault(), "%d*%d", options.compressedWidth, options.compressedHeight);
                        holder.compressedResolutionText.setText(compressedResolution);
                    } else {
                        // A null entry means the video never got a result, so the orange note
                        // style and the cancelled text are used. Otherwise the red warning style
                        // and the entry's own errorMessage are used.
                        boolean notCompress = options == null;
                        holder.warnIcon.setImageResource(notCompress ? R.drawable.ic_vector_compress_note : R.drawable.ic_vector_compress_warn);
                        holder.exceptionDescText.setTextColor(getResources().getColor(notCompress ? R.color.orange_sub : R.color.red_main));
                        holder.exceptionResultText.setTextColor(getResources().getColor(notCompress ? R.color.orange_sub : R.color.red_main));
                        holder.exceptionResultText.setText(notCompress ? R.string.not_compressed : R.string.failed);
                        holder.exceptionDescText.setText(notCompress ? getResources().getString(R.string.compress_cancelled) : options.errorMessage);
                    }
                    ImageLoader.with(holder.itemView.getContext()).load(videoInfo.data).centerCrop().into(holder.thumbView);
                    // The click listener receives options even when it is null, as it is for
                    // uncompressed rows.
                    holder.thumbView.setOnClickListener(new ItemClickListener(2, options, videoInfo));
                }
            };
    public long startTime = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_compressing);

        // Both extras use the "vca:" keys. A missing or empty list ends the activity before the
        // presenter is ever asked.
        compressLevel = getIntent().getIntExtra("vca:compress_level", 2);
        ArrayList videoList = (ArrayList) getIntent().getSerializableExtra("vca:video_list");
        if (videoList == null || videoList.isEmpty()){
            finish();
            return;
        }
        // The presenter answers through showVideos, which does the view setup; nothing else is
        // bound in onCreate.
        getPresenter().queryVideosById(videoList);
    }

    @Override
    public void showVideos(List<VideoInfo> videos) {
        // If the query resolved no videos there is nothing to compress, so the screen closes.
        if (videos == null || videos.isEmpty()) {
            finish();
            return;
        }

        selectedVideos.clear();
        selectedVideos.addAll(videos);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.g(new CompressingClickListener(this, 1));
        configure.a();

        // Exactly three progress views are bound, regardless of how many videos were selected.
        progressViews = Arrays.asList((VideoCompressProgressView) findViewById(R.id.v_thumb_1), (VideoCompressProgressView) findViewById(R.id.v_thumb_2), (VideoCompressProgressView) findViewById(R.id.v_thumb_3));

        TextView cancelButton = findViewById(R.id.tv_stop_compress);
        // The flag is OR-ed into the existing paint flags, so the underline is added without
        // clearing flags already set.
        cancelButton.getPaint().setFlags(cancelButton.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cancelButton.setOnClickListener(new CompressingClickListener(this, 0));

        resultMessageText = findViewById(R.id.tv_result_message);
        okIcon = findViewById(R.id.iv_ok);
        resultSummaryView = findViewById(R.id.v_result_summary);

        countText = findViewById(R.id.tv_count_progress);
        // The counter starts at "0/N" where N is the number of resolved videos.
        countText.setText(String.format(Locale.getDefault(), "%d/%d", 0, selectedVideos.size()));

        completeAnimView = findViewById(R.id.okay_anim_view);

        replaceButton = findViewById(R.id.btn_replace);
        replaceButton.setOnClickListener(new MultiActionClickListener(this,0));

        saveButton = findViewById(R.id.v_save);
        saveButton.setOnClickListener(new ClickActionListener(this, 27));

        RecyclerView recyclerView = findViewById(R.id.rv_compress_results);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Called last, so every view field above is assigned before the presenter is asked to
        // continue.
        getPresenter().waitForServiceBound();
    }

    @Override
    public void onCompressResult(CompressOptions options) {
        // The result is applied on the main-thread handler after a fixed 500 ms delay rather than
        // at once.
        handler.postDelayed(new androidx.core.content.res.a_2(25, this, options), 500);
    }

    @Override
    public void onBackPressed() {
        // Delegates to the current onBackAction, so back-press behaviour changes once
        // showResultPage has replaced it.
        onBackAction.run();
    }

    /**
     * Switches from the progress view to the results summary; it is also called directly when
     * there are no videos to compress.
     */
    public void showResultPage() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        // Undoes the keep-screen-on flag that startCompress added.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Collection<CompressOptions> configs = compressStates.values();
        // An empty or null collection gives false, so with no recorded results both action buttons
        // end up disabled.
        boolean success = !CollectionHelper.isEmpty(configs) && configs.stream().anyMatch(c -> c.compressed);
        replaceButton.setEnabled(success);
        saveButton.setEnabled(success);

        onBackAction = new com.facebook.appevents.l_2(2);
        ((LottieAnimationView) findViewById(R.id.lav_anim)).cancelAnimation();
        SystemProperties.setTransparentStatusBar(getWindow());
        SystemProperties.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.colorPrimary));
        // The finish callback gets the success flag, and it is handed to the mask animation
        // listener below.
        z_2 finishCallback = new z_2(4, this, success);

        View maskView = findViewById(R.id.iv_mask);
        // After a 500 ms start delay, the mask fades to full opacity and grows to 20x scale over
        // 500 ms. The listener then continues with finishCallback.
        maskView.animate().alpha(1).scaleX(20).scaleY(20).setDuration(500)
                .setListener(new CompressResultAnimListener(this, maskView, finishCallback))
                .setStartDelay(500);
    }

    @Override
    public void onCompressFinished() {
        // runOnUiThread keeps the follow-up UI work on the main thread whichever thread the
        // presenter reports from.
        runOnUiThread(new androidx.core.widget.a_2(this, 26));
    }

    @Override
    public void onCompressCancelled() {
        runOnUiThread(new ActionTaskRunnable(this, 1));
    }

    @Override
    public void startCompress() {
        // Keeps the screen on for the whole compression; showResultPage clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With no selected videos, the result page is shown straight away with an empty
        // compressStates.
        if (selectedVideos.isEmpty()) {
            showResultPage();
        } else {
            getPresenter().compress(selectedVideos.get(0), compressLevel);
        }
    }

    @Override
    public void onVideoCompressStart(VideoInfo videoInfo) {
        runOnUiThread(new androidx.media3.exoplayer.drm.q_2(29, this, videoInfo));
    }

    @Override
    public void onVideoCompressing(VideoInfo video, int progress) {
        runOnUiThread(new CompressProgressUpdater(this, video, progress));
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void updateCompressProgress(int count, boolean success) {
        // Pads the toast so it appears at least 500 ms after startTime. For example, 200 ms
        // elapsed gives a 300 ms delay, and 700 ms elapsed clamps to 0.
        long delay = Math.max(0, 500 - (SystemClock.elapsedRealtime() - startTime));
        new Handler(Looper.getMainLooper()).postDelayed(new SaveResultToastRunnable(this, success, count), delay);
    }

    /**
     * Caches the result row's views once per holder so onBindViewHolder only sets their content.
     */
    public final class CompressResultViewHolder extends RecyclerView.ViewHolder{
        public final ImageView thumbView;
        public final TextView ratioText;
        public final TextView originalSizeText;
        public final TextView originalResolutionText;
        public final TextView compressedSizeText;
        public final TextView compressedResolutionText;
        public final TextView exceptionResultText;
        public final TextView exceptionDescText;
        public final Group contentGroup;
        public final Group exceptionGroup;
        public final ImageView warnIcon;

        public CompressResultViewHolder(@NonNull ViewGroup parent) {
            super(android.support.v4.media.b.e(parent, R.layout.list_item_video_compress_result, parent, false));
            thumbView = itemView.findViewById(R.id.iv_video_thumb);
            ratioText = itemView.findViewById(R.id.tv_compress_ratio);
            originalSizeText = itemView.findViewById(R.id.tv_original_size);
            originalResolutionText = itemView.findViewById(R.id.tv_original_resolution);
            compressedSizeText = itemView.findViewById(R.id.tv_compress_size);
            compressedResolutionText = itemView.findViewById(R.id.tv_compress_resolution);
            exceptionResultText = itemView.findViewById(R.id.tv_exception_result);
            exceptionDescText = itemView.findViewById(R.id.tv_exception_desc);
            warnIcon = itemView.findViewById(R.id.iv_warn);
            contentGroup = itemView.findViewById(R.id.content_group);
            exceptionGroup = itemView.findViewById(R.id.exception_group);
        }
    }
}
