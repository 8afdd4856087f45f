package base;

import android.os.Bundle;

import mvp.BasePresenter;

import mvpbase.PresenterActivity;

import presenter.BasePresenter2;

/**
 * Activity bound to the presenter named by its RequiresPresenter annotation: the presenter is
 * created in onCreate and takes this activity as its view, gets its start and stop, and drops the
 * view and is destroyed with the activity.
 */
public abstract class BaseSecureActivity<P extends BasePresenter2> extends PresenterActivity<P> {

    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = BasePresenter.createFor(this);
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<Object>) presenter).takeView(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).dispatchStart();
        }
    }

    @Override
    public void onStop() {
        if (presenter instanceof BasePresenter) {
            ((BasePresenter<?>) presenter).dispatchStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (presenter instanceof BasePresenter) {
            BasePresenter<?> basePresenter = (BasePresenter<?>) presenter;
            basePresenter.dropView();
            basePresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public final P getPresenter() {
        return presenter;
    }

    /**
     * The same presenter, for the screens that read it as their view model.
     */
    public final P getViewModel() {
        return presenter;
    }
}
