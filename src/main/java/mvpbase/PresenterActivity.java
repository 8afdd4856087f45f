package mvpbase;

import app.base.ui2.DialogTrackingActivity;

/**
 * An activity that owns a presenter.
 */
public abstract class PresenterActivity<P> extends DialogTrackingActivity {
    public abstract P getPresenter();
}
