package ora.lib.videocompress.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

import app.listener.MultiViewAnimatorUpdateListener;

import ora.lib.videocompress.model.VideoInfo;

/**
 * The thumbnail of a video being compressed, with its progress as a frame filling around it and as
 * a percentage.
 */
public class VideoCompressProgressView extends ProgressFrameView {
    public final ImageView thumbView;
    public final TextView percentText;
    /**
     * Distance the view slides in from when a new video takes it.
     */
    public final float slideOffset;
    public ValueAnimator animator;
    public VideoInfo videoInfo;

    public VideoCompressProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int pad = Math.round(4 * getResources().getDisplayMetrics().density);
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams thumbParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        thumbParams.setMargins(pad, pad, pad, pad);
        addView(thumbView, thumbParams);
        percentText = new TextView(context);
        percentText.setTextColor(0xFFFFFFFF);
        addView(percentText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        slideOffset = 96 * getResources().getDisplayMetrics().density;
    }

    public final void setVideoInfo(VideoInfo info) {
        this.videoInfo = info;
        setVisibility(VISIBLE);
        Glide.with(thumbView).load(new File(info.data)).centerCrop().into(thumbView);
    }

    /**
     * Moves the frame to percent (0-100), animated from where it is.
     */
    public final void setProgress(int percent) {
        float target = Math.max(0, Math.min(100, percent)) / 100f;
        if (animator != null) {
            animator.cancel();
        }
        percentText.setText(String.format(Locale.US, "%d%%", Math.max(0, Math.min(100, percent))));
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(200);
        animator.addUpdateListener(new MultiViewAnimatorUpdateListener(this, 2));
        animator.start();
    }
}
