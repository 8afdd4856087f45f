package battery;

import batteryinfo.BatteryInfo;

import logging.Logger2;

import java.util.function.Function;

import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.CompressPreviewActivity;

/**
 * Type 0 reads temperature from a BatteryInfo. Other types expect a VideoInfo and return its id. An
 * input of the wrong type throws ClassCastException.
 */
public final class ChargeInfoFunction implements Function {
    public final int type;

    public ChargeInfoFunction(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object batteryRecord) {
        switch (type) {
            case 0:
                return ((BatteryInfo) batteryRecord).temperature;
            default:
                {
                    VideoInfo videoInfo = (VideoInfo) batteryRecord;
                    Logger2 logger = CompressPreviewActivity.logger;
                    return videoInfo.id;
                }
        }
    }
}
