package mvp;

import android.os.Bundle;
import android.view.View;

import mvpview.BaseView;

import tabpager.TabFragment;

/**
 * Fragment bound to the presenter named by its RequiresPresenter annotation: the presenter is
 * created in onCreate and takes this fragment as its view, gets its start and stop, and drops the
 * view and is destroyed with the fragment.
 */
public abstract class BasePresenterFragment<P> extends TabFragment implements BaseView {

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

    public final P getPresenter() {
        return presenter;
    }

    /**
     * Finds a view in this fragment's view, null before the view is created.
     */
    public final View findView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }
}
