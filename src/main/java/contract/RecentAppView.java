package contract;

import android.content.Context;

import mvpview.BaseView;

/**
 * View of the recent-app screen; the presenter reads the usage stats through its context.
 */
public interface RecentAppView extends BaseView {

    default Context getContext() {
        return (Context) this;
    }
}
