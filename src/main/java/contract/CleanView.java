package contract;

import android.content.Context;

import events.CleanResult;

import mvpview.BaseView;

/**
 * The Clean tab: shows the storage usage.
 */
public interface CleanView extends BaseView {
    Context getContext();

    void updateCleanResult(CleanResult result);

    void startArrowAnimation();

    void stopAnimation();
}
