/*
 * Implements GaugeView.Listener while holding the NetworkSpeedTestMainActivity it was built with,
 * and overrides no callback itself.
 */
package app.networkspeed;

import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.networkspeed.ui.view.GaugeView;

public final class GaugeViewListener implements GaugeView.Listener {

  public final NetworkSpeedTestMainActivity activity;

  public GaugeViewListener(NetworkSpeedTestMainActivity activity) {
    this.activity = activity;

  }

}
