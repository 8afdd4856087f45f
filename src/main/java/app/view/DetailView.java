package app.view;

import android.content.Context;

import app.model.ModeData;
import app.mvp.view.BaseView;

/**
 * Notified with the chosen ModeData.Mode; implementations must also supply a Context.
 */
public interface DetailView extends BaseView {

    void onItemSelected(ModeData.Mode mMode);

    Context getContext();
}
