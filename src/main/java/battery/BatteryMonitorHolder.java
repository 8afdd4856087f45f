/*
 * Holds the BatteryInfoManager created from a Context. The static instance field is declared here
 * but not assigned by this class.
 */
package battery;

import android.annotation.SuppressLint;
import android.content.Context;

public final class BatteryMonitorHolder {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile BatteryMonitorHolder instance;
    public final BatteryInfoManager monitor;

    public BatteryMonitorHolder(Context context) {
        this.monitor = BatteryInfoManager.create(context);
    }
}
