package app.view;

import android.content.Context;

import breakin.BreakInAlertLoader;
import mvpview.BaseView;

/**
 * Notified with the newest break-in alerts (null when there are none); implementations must also
 * supply a Context.
 */
public interface DetailView extends BaseView {

    void onItemSelected(BreakInAlertLoader.Result result);

    Context getContext();
}
