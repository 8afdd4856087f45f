package app.ui.clean;

import android.content.Context;

import androidx.core.util.Pair;

import cleanresult.CleanSummary;

import cleanresult.CleanResultItem;

import java.util.List;

import mvpview.BaseView;

public interface CleanResultView extends BaseView {

    Context getContext();

    /**
     * Result items arrive paired with their summary in a single call.
     */
    void showCleanResult(Pair<List<CleanResultItem>, CleanSummary> result);

    void showLoading();
}
