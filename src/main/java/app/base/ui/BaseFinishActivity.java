/*
 * Presenter activity base whose finishActivity calls the superclass finish directly, skipping any
 * finish override in subclasses.
 */
package app.base.ui;

import app.base.ui2.BasePresenterActivity;

import presenter.BasePresenter2;

public abstract class BaseFinishActivity<P extends BasePresenter2> extends BasePresenterActivity<P> {
    @Override
    public void onStop() {
        super.onStop();
    }

    public final void finishActivity() {
        super.finish();
    }
}
