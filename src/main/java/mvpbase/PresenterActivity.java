package mvpbase;

/**
 * An activity that owns a presenter.
 */
public interface PresenterActivity<P> {
    P getPresenter();
}
