/*
 * Predicate that keeps videos whose file exists and, as a side effect, removes missing ones from
 * the activity's selection.
 */
package ora.lib.videocompress.ui.activity;

import java.io.File;
import java.util.function.Predicate;

import ora.lib.videocompress.model.VideoInfo;

public final class MissingVideoFilter implements Predicate<VideoInfo> {
    public final VideoListActivity activity;

    public MissingVideoFilter(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(VideoInfo videoInfo) {
        // 移除不存在的视频
        File file = new File(videoInfo.data);
        if (!file.exists()) {
            // Dropping the video from selectedVideos as well keeps the selection from pointing at
            // files the filtered list no longer shows.
            activity.selectedVideos.remove(videoInfo);
            return false;
        } else {
            return true;
        }
    }
}
