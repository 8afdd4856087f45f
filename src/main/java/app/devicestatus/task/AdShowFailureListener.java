/*
 * Implements callback a() of d_2.m_2 by logging an ad-show failure to DeviceStatusActivity's
 * logger.
 */
package app.devicestatus.task;

import com.velvotra.core.d_2;

import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;

public final class AdShowFailureListener implements d_2.m_2 {
    @Override
    public final void a() {
        DeviceStatusActivity.logger.error("==> onAdFailedToShow", null);
    }
}
