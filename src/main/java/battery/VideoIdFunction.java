/*
 * Type 0 maps a BatteryInfo to its current, as BatteryStatsTracker does for the hour window. Other
 * types expect a VideoInfo and return its id, and input of the wrong type throws
 * ClassCastException.
 */
package battery;

import batteryinfo.BatteryInfo;

import java.util.function.Function;

import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoListActivity;

public final class VideoIdFunction implements Function {
    public final int type;

    public VideoIdFunction(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object batteryRecord) {
        switch (type) {
            case 0:
                return ((BatteryInfo) batteryRecord).current;
            default:
                {
                    VideoInfo videoInfo = (VideoInfo) batteryRecord;
                    int defaultType = VideoListActivity.defaultType;
                    return videoInfo.id;
                }
        }
    }
}
