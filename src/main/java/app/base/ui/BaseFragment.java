package app.base.ui;

import mvp.BasePresenterFragment;

/**
 * The presenter fragment under the name the photo compress pages extend.
 */
public abstract class BaseFragment<P> extends BasePresenterFragment<P> {
}
