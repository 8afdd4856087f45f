/*
 * Runs when the compressing animation ends and switches the screen to its result state. The title
 * bar is restyled, the animated view and the compressing view are hidden, and the result view is
 * shown. A message is built from how many entries in compressStates are marked compressed. The
 * summary view is then stretched to the full screen height, and the completion arc animation
 * starts; its end runs onFinish through ActionCallbackAdapter.
 */
package ora.lib.videocompress.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.view.TitleBar;

import app.util.CollectionUtils2;
import phone.master.clean.battery.antivirus.ora.R;
import utils.DensityUtils;
import utils.SystemProperties;

public final class CompressResultAnimListener extends AnimatorListenerAdapter {

    public final VideoCompressingActivity activity;
    public final View view;
    public final Runnable onFinish;

    public CompressResultAnimListener(VideoCompressingActivity activity, View view, Runnable onFinish) {
        this.activity = activity;
        this.view = view;
        this.onFinish = onFinish;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        TitleBar.a_2 configure = activity.titleBar.getConfigure();
        configure.e(R.string.title_video_compress);
        int tintColor = Color.WHITE;
        activity.titleBar.l = tintColor;
        activity.titleBar.k = tintColor;
        activity.titleBar.j = ContextCompat.getColor(activity.titleBar.getContext(), R.color.colorPrimary);
        configure.a();
        int visibility = View.GONE;
        view.setVisibility(visibility);
        View compressing = activity.findViewById(R.id.v_compressing);
        compressing.setVisibility(visibility);
        View resultView = activity.findViewById(R.id.v_result);
        resultView.setVisibility(View.VISIBLE);
        // The success count is compared with the map size to pick the message below.
        int successCount = CollectionUtils2.countMatching(activity.compressStates.values(), state -> state.compressed);
        // E.g. with 3 of 3 compressed the all-done plural is chosen by 3 and formatted with 3;
        // with 2 of 3 the mixed plural is chosen by 2 and formatted with 2 and 1.
        if (successCount == activity.compressStates.size()) {
            activity.resultMessageText.setText(activity.getResources().getQuantityString(R.plurals.video_compress_finish_hint, activity.compressStates.size(), activity.compressStates.size()));
        } else {
            activity.resultMessageText.setText
                    (
                            activity.getResources().
                                    getQuantityString(R.plurals.video_compress_finish_with_failed_hint, successCount, successCount, (activity.compressStates.size() - successCount))
                    );
        }
        ViewGroup.LayoutParams svParams = activity.resultSummaryView.getLayoutParams();
        // Screen height in dp is converted to px so the summary view fills the screen;
        // ResultAnimationStarter later reads this height as its animation start value.
        svParams.height = DensityUtils.dpToPx(SystemProperties.getScreenHeightDp(activity.resultSummaryView.getContext()));
        activity.resultSummaryView.setLayoutParams(svParams);

        activity.completeAnimView.setVisibility(View.VISIBLE);
        // The listener is attached before startArcAnimation so the completion callback is in place
        // when the animation begins.
        activity.completeAnimView.setTaskCompleteAnimViewListener(new ActionCallbackAdapter(onFinish));
        activity.completeAnimView.startArcAnimation();
    }
}
