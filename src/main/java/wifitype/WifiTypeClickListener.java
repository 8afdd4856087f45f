package wifitype;

import android.view.View;

/**
 * Click handler; {@code mode} picks what the click opens.
 */
public final class WifiTypeClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public WifiTypeClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 4: {
                // Wi-Fi tab of the Network tab's results: shows the Wi-Fi traffic.
                phone.master.ui.view.NetworkResultsView resultsView = (phone.master.ui.view.NetworkResultsView) target;
                if (resultsView.mobileSelected) {
                    resultsView.showWifiTab();
                }
                return;
            }
            default:
                break;
        }
    }
}
