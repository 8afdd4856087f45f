/*
 * Receives the save outcome and schedules ResultAnimationStarter on the activity's handler,
 * passing along both the replace mode and the received result.
 */
package ora.lib.videocompress.ui.activity;

import java.util.function.Consumer;

public final class SaveResultConsumer implements Consumer<Boolean> {
    public final VideoCompressingActivity activity;
    public final boolean savedAsReplace;

    public SaveResultConsumer(VideoCompressingActivity activity, boolean savedAsReplace) {
        this.activity = activity;
        this.savedAsReplace = savedAsReplace;
    }

    @Override
    public void accept(Boolean replaceToOriginal) {
        // 500 毫秒后，进行结果展示
        activity.handler.postDelayed(new ResultAnimationStarter(activity, savedAsReplace, replaceToOriginal), 500L);
    }
}
