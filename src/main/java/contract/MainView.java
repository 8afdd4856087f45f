package contract;

import android.content.Context;

import mvpview.BaseView;

/**
 * The main screen as its presenter sees it.
 */
public interface MainView extends BaseView {
    Context getContext();
}
