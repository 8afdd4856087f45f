package androidx.media3.exoplayer.audio;

import ora.lib.videocompress.ui.activity.ResultAnimationStarter;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;

/**
 * Runs one action chosen by mode (mode, target, flag). Mode 3: video compressing, the completion
 * animation is done; the result list comes up. target is a VideoCompressingActivity and flag
 * tells whether any video compressed.
 */
public final class b implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean flag;

    public b(int mode, Object target, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 3: {
                VideoCompressingActivity activity = (VideoCompressingActivity) target;
                if (activity.isFinishing()) {
                    return;
                }
                // The summary shrinks and the list shows. While compressed videos are not yet
                // saved, back asks before they are given up.
                new ResultAnimationStarter(activity, flag, flag).run();
                return;
            }
            default:
                return;
        }
    }
}
