/*
 * A presenter with no members of its own; loading the class runs Logger2.init for it.
 */
package ora.lib.main.ui.presenter;

import logging.Logger2;
import mvp.BasePresenter;

public class SettingsPresenter extends BasePresenter<Object> {
    static {
        Logger2.init(SettingsPresenter.class);
    }
}
