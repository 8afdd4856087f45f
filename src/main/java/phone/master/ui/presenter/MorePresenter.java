/*
 * A presenter with only the behaviour inherited from BasePresenter, typed for an Object view.
 */
package phone.master.ui.presenter;

import mvp.BasePresenter;

public class MorePresenter extends BasePresenter<Object> {
}
