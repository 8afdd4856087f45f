package mvpview;

import mvp.BasePresenterFragment;

/**
 * The presenter fragment under the name the permission manager pages extend.
 */
public abstract class PresenterFragment<P> extends BasePresenterFragment<P> {
}
