/*
 * Predicate that keeps only videos whose data path points to an existing file, leaving any
 * selection untouched.
 */
package ora.lib.videocompress.ui.activity;

import java.io.File;
import java.util.function.Predicate;

import ora.lib.videocompress.model.VideoInfo;

public final class VideoFileExistsFilter implements Predicate<VideoInfo> {
    @Override
    public boolean test(VideoInfo videoInfo) {
        // 移除不存在的视频
        File file = new File(videoInfo.data);
        return file.exists();
    }
}
