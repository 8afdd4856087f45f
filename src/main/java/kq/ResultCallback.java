package kq;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.List;

import model.AppTrafficSummary;
import model.TrafficUsage;

import mvpview.BaseView;

/**
 * The Network tab as its presenter sees it: told when a traffic scan starts and given its result,
 * the traffic per period and the per-app summary.
 */
public interface ResultCallback extends BaseView {
    Context getContext();

    void showScanStarted();

    void showScanResult(Pair<List<TrafficUsage>, AppTrafficSummary> result);
}
