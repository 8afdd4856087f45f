package mvppresenter;

import presenter.BasePresenter2;

/**
 * Presenter contract of a page that has no presenter of its own.
 */
public interface BasePresenter3 extends BasePresenter2 {
}
