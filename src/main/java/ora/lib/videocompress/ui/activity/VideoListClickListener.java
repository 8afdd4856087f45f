/*
 * Click handler for the video list: code 0 asks for storage access, and any other code flips the
 * list between size order and date order.
 */
package ora.lib.videocompress.ui.activity;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Comparator;

import ora.lib.videocompress.model.VideoInfo;
import app.ads.ActivityStarter;

public final class VideoListClickListener implements View.OnClickListener {
    public final VideoListActivity activity;
    public final int actionCode;

    public VideoListClickListener(VideoListActivity activity, int actionCode) {
        this.actionCode = actionCode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (actionCode) {
            case 0 -> {
                // On Android 11 and later all-files access is requested through ActivityStarter;
                // older versions ask for the write and read storage permissions. Both use request
                // code 257, which is the value a result handler has to check for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ActivityStarter.requestAllFilesAccess(activity, 257, true);
                } else {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"}, 257);
                }
            }
            default -> {
                // 在两种排序方式之间切换
                ArrayList<VideoInfo> list = new ArrayList<>(activity.adapter.getCurrentList());
                Comparator<VideoInfo> current = activity.sortComparator;
                Comparator<VideoInfo> primary = activity.sizeComparator;
                // Size order switches to date order; any other comparator, date included, switches
                // to size order. The comparison is by reference.
                activity.sortAndShowVideos(list, current == primary ? activity.dateComparator : primary);
            }
        }
    }
}
