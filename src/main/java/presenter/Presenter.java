package presenter;

/**
 * Presenter type of screens that run without a presenter of their own.
 */
public interface Presenter extends BasePresenter2 {
}
