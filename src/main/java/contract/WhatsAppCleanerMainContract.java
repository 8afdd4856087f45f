package contract;

import entity.Category;

import presenter.BasePresenter2;

/**
 * Presenter of the WhatsApp cleaner's main screen.
 */
public interface WhatsAppCleanerMainContract extends BasePresenter2 {
    void loadData();

    void analyze(Category category);
}
