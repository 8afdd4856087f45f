/*
 * Declares a progress view that shows elapsed time, can hide its progress and exposes a Context.
 */
package jalrivia.view;

import android.content.Context;

import mvpview.BaseView;

public interface ProgressView extends BaseView {
    void setElapsedTime(long timestamp);

    void hideProgress();
    Context getContext();
}
