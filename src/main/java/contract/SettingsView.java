package contract;

import mvpview.BaseView;

/**
 * The settings screen as its presenter sees it.
 */
public interface SettingsView extends BaseView {
}
