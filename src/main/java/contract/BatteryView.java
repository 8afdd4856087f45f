package contract;

import android.content.Context;

import batteryinfo.BatteryInfo;

import mvpview.BaseView;

/**
 * The Battery tab: level, charging state, time estimates and the realtime sample.
 */
public interface BatteryView extends BaseView {
    Context getContext();

    void setBatteryLevel(float level);

    void setCharging(boolean isCharging);

    void setTimeRemaining(long timeRemainingInMs);

    void setTimeUsed(long timeUsedInMs);

    void updateBatteryData(BatteryInfo batteryInfo);

    void startAnimations();

    void stopAnimations();
}
