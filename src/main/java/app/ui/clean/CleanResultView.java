/*
 * View contract that shows a loading state, then a pair of traffic usage entries and an app
 * traffic summary.
 */
package app.ui.clean;

import android.content.Context;

import androidx.core.util.Pair;

import model.AppTrafficSummary;

import model.TrafficUsage;

import java.util.List;

import mvpview.BaseView;

public interface CleanResultView extends BaseView {

    Context getContext();

    void showCleanResult(Pair<List<TrafficUsage>, AppTrafficSummary> result);

    void showLoading();
}
