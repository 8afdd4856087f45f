/*
 * Lists the three period labels for the network traffic screen, read from the activity's resources
 * with ids this_month, thirty_days and twenty_four_hours in that order, so each list position
 * names the same period.
 */
package ui.listener;

import java.util.ArrayList;

import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class PeriodList extends ArrayList<String> {


    public PeriodList(NetworkTrafficMainActivity networkTrafficMainActivity) {
        add(networkTrafficMainActivity.getResources().getString(R.string.this_month));
        add(networkTrafficMainActivity.getResources().getString(R.string.thirty_days));
        add(networkTrafficMainActivity.getResources().getString(R.string.twenty_four_hours));
    }
}
