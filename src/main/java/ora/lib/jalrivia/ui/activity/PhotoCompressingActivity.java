/*
 * Runs a batch photo compression and shows its progress, its result and a follow-up ad. onCreate
 * reads the image list from the intent and hands it to the presenter. onUpdated binds the views
 * and starts compression, so the later callbacks depend on it having run first. onRemoved starts
 * the progress display, and onMoved and onSizeChanged update it. onSizeChanged also schedules the
 * result so it appears no sooner than three seconds after the start. showResult fills resultInfo
 * and starts the completion animation, onTaskComplete shows the check image, and onAdReturned
 * hands resultInfo to the ad fragment. All delayed steps use one main-thread handler, which
 * onDestroy clears.
 */
package ora.lib.jalrivia.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import adhost.InterstitialHost;

import app.base.ui.BaseInterstitialActivity;

import app.clicklistener.ActivityClickListener;

import app.callback2.DialogClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.b.c0_2;
import com.google.ads.mediation.applovin.b;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import util.LocaleUtils;
import utils.SystemProperties;

import compressaction.ShowResultRunnable;

import app.elvifen.callback.FileListCallback;
import app.elvifen.callback.ListCallback;

import photomodel.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mvp.RequiresPresenter;

import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.jalrivia.ui.presenter.PhotoCompressingPresenter;
import ora.lib.jalrivia.ui.view.CompressProgressBarView;

import phone.master.clean.battery.antivirus.ora.R;

import app.model2.NamePair;

import compress.CompressUtils;

import app.ui.task.UiTaskRunnable;

@RequiresPresenter(PhotoCompressingPresenter.class)
public class PhotoCompressingActivity extends BaseInterstitialActivity<ListCallback> implements FileListCallback, TaskCompleteAnimView.OnTaskCompleteListener, InterstitialHost {

    /**
     * Intent extra key under which the serialized ImageItem list is expected.
     */
    private static final String EXTRA_IMAGE_LIST = "photocompressor://imagelist";
    /**
     * Every delayed step is posted here, so clearing it in onDestroy cancels all of them at once.
     */
    public final Handler handler7 = new Handler(Looper.getMainLooper());
    /**
     * Set in onRemoved when compression starts. onSizeChanged measures the elapsed time from it.
     */
    public long startTime;
    public CompressProgressBarView progressBar;
    public TaskCompleteAnimView taskCompleteView;
    public ImageView okImageView;
    public TextView countText;
    public TextView resultText;
    public TitleBar titleBar;
    public View resultLayout;
    public View compressingView;
    /**
     * Stays null until showResult builds it. onAdReturned passes it to the ad fragment.
     */
    public NamePair resultInfo;
    public LottieAnimationView animationView;
    /**
     * While true, back opens the exit confirmation. onAdReturned sets it false, and from then on
     * back finishes at once.
     */
    public boolean finishAllowed = true;
    /**
     * Uses the same scene name that getInterstitialAdScene returns.
     */
    public final b interstitialHelper = new b("I_TR_JalriVia");

    @Override
    public final void onTaskComplete(TaskCompleteAnimView arcProgressView) {
        arcProgressView.setVisibility(View.INVISIBLE);
        okImageView.setVisibility(View.VISIBLE);
        // Waits 500 ms after the check image appears before the next UI step runs.
        handler7.postDelayed(new UiTaskRunnable(this, 3), 500);
    }

    @Override
    public final void onDestroy() {
        ListCallback presenter = getPresenter();
        if (presenter != null) {
            presenter.onClear();
        }
        // Removes pending posts, so no delayed result or completion step runs on a destroyed
        // activity.
        handler7.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onRemoved(int size) {
        String text = getResources().getString(R.string.text_compressing);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText(text);
        configure.apply();
        startTime = System.currentTimeMillis();
        progressBar.setData(0);
        // Locale.US keeps the digits Western on any device, for example "0/12" at the start of
        // twelve images.
        String countsText = String.format(Locale.US,"%d/%d", 0, size);
        countText.setText(countsText);
        // 显示压缩动画
        compressingView.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }

    @Override
    public final void onMoved(int position, int size) {
        // Integer percent: position 3 of 8 gives 300 / 8 = 37. A size of 0 throws
        // ArithmeticException.
        int progress = (position * 100) / size;
        progressBar.setData(progress);
        // 更新图片计数
        String countText = String.format(Locale.US,"%d/%d", position, size);
        this.countText.setText(countText);
    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onBackPressed() {
        // finishAllowed is false only after onAdReturned. Before that, back asks for confirmation
        // instead of leaving.
        if(!finishAllowed) {
            finish();
        } else {
            ExitConfirmDialog exitConfirmDialog = new ExitConfirmDialog();
            exitConfirmDialog.showSafely(this, "exit_dialog");
        }

    }

    @Override
    public final void onSizeChanged(long originalSize, int count, int totalImageCount, long compressedSize) {
        // Same integer percent as onMoved, taken from the processed count over the total count.
        int progress = (count * 100) / totalImageCount;
        progressBar.setData(progress);
        String countsText = String.format(Locale.US, "%d/%d", count, totalImageCount);
        countText.setText(countsText);
        long lastTime = System.currentTimeMillis();
        // Records when this progress step was reported, in the same preferences file as the select
        // screen's entry time.
        SharedPreferences sp = getSharedPreferences("photo_compressor", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp != null ? sp.edit() : null;
        if (editor != null) {
            editor.putLong("current_last_photo_compress_time", lastTime);
            editor.apply();
        }
        // Keeps the compressing stage on screen for at least three seconds. With 1200 ms elapsed,
        // the result is posted 1800 ms later, reaching 3000 ms. Past 3000 ms, a different runnable
        // is posted after a fixed 500 ms.
        long compressionTime = System.currentTimeMillis() - startTime;
        if (compressionTime > 3000) {
            handler7.postDelayed(new c0_2(this, count, originalSize, compressedSize, 1), 500);
        } else {
            handler7.postDelayed(new ShowResultRunnable(this, count, originalSize, compressedSize), 3000 - compressionTime);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_compressing);
        // The extra is cast without a type check. A missing or empty list closes the screen before
        // the presenter receives anything.
        ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) getIntent().getSerializableExtra(
                EXTRA_IMAGE_LIST);
        if (imageList == null || imageList.isEmpty()) {
            finish();
            return;
        }
        getPresenter().onItemsAdded(imageList);
    }

    @Override
    public final void onAdReturned() {
        showAdFragment(
                13,
                R.id.root,
                resultInfo,
                interstitialHelper,
                okImageView,
                500);
        // From here on, back finishes without the exit dialog.
        finishAllowed = false;
    }

    @Override
    public final void onUpdated(List<ImageItem> infoList) {
        // A null or empty list ends the screen before any view is bound.
        if (infoList == null || infoList.isEmpty()) {
            finish();
            return;
        }
        // Falls back to quality 50 when the intent has no "CompressQuality" extra.
        int quality = getIntent().getIntExtra("CompressQuality", 50);
        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_photo_compress);
        configure.setBackClickListener(new ActivityClickListener(this, 29));
        configure.apply();
        progressBar = findViewById(R.id.v_progress_bar);
        countText = findViewById(R.id.tv_counts);

        taskCompleteView = findViewById(R.id.task_complete_anim_view);
        okImageView = findViewById(R.id.iv_ok);
        resultText = findViewById(R.id.tv_compress_result);
        resultLayout = findViewById(R.id.ll_clean_result);
        compressingView = findViewById(R.id.v_compressing);
        animationView = findViewById(R.id.lottie_animation);
        // Registers this activity so that onTaskComplete receives the completion animation's
        // events. The null check covers a missing view.
        if (taskCompleteView != null) {
            taskCompleteView.setTaskCompleteAnimViewListener(this);
        }
        // 批量压缩图片
        getPresenter().onListChanged(quality, infoList);
    }

    @Override
    public final String getInterstitialAdScene() {
        return "I_TR_JalriVia";
    }
    public final void showResult(int count, long startSize, long totalSize) {
        SystemProperties.setStatusBarTransparent(getWindow());
        SystemProperties.setStatusBarColor(getWindow(),
                getResources().getColor(
                        com.ironsource.sdk.mediation.R.color.colorPrimary,
                        null));
        // 显示清理结果
        long freedSize = startSize - totalSize;
        if (freedSize > 0) {
            // The same text goes into resultInfo for the ad fragment and onto the on-screen
            // result.
            resultInfo = new NamePair(getString(R.string.title_photo_compress),
                    String.format(LocaleUtils.getLocale(),
                            getString(R.string.space_freed),
                            CompressUtils.formatSize(3, freedSize)));
            String resultString = String.format(LocaleUtils.getLocale(),
                            getString(R.string.space_freed),
                            CompressUtils.formatSize(3, freedSize));
            resultText.setText(resultString);
        } else {
            if (count > 1) {
                resultInfo = new NamePair(getString(R.string.title_photo_compress),
                        String.format(LocaleUtils.getLocale(), getString(R.string.text_images_compressed), count));
                String resultString = String.format(LocaleUtils.getLocale(),
                        getString(R.string.text_images_compressed),
                        count);
                resultText.setText(resultString);
            } else {
                resultInfo = new NamePair(getString(R.string.title_photo_compress),
                        String.format(LocaleUtils.getLocale(), getString(R.string.text_image_compressed), count));
                String resultString = String.format(LocaleUtils.getLocale(),
                        getString(R.string.text_image_compressed),
                        count);
                resultText.setText(resultString);
            }

        }
        resultLayout.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.VISIBLE);
        // onUpdated registered this activity as the view's listener, which is how onTaskComplete
        // receives it.
        taskCompleteView.setVisibility(View.VISIBLE);
        taskCompleteView.startArcAnimation();
    }

    /**
     * Opened by back while finishAllowed is true. The Exit button's action is carried by its
     * listener.
     */
    public static class ExitConfirmDialog extends AlertDialogFragment.HostedDialogFragment<PhotoCompressingActivity> {
        public static final int defaultValue = 0;
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_msg_app_exit_photo_compress);
            builder.setPositiveButton(
                    R.string.exit,
                    new DialogClickListener(this, 10));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            int color = ContextCompat.getColor(getActivity(), R.color.th_text_gray);
            builder.negativeTextColorSet = true;
            builder.negativeTextColor = color;
            return builder.build();
        }
    }
}
