package toolbar.ui;

import wifirisk.ToolbarRecord;

import presenter.BasePresenter2;

/**
 * Presenter operations for loading the white list and its candidates, adding and removing records.
 */
public interface RecordPresenterCallbacks extends BasePresenter2 {

    void loadRecords();

    void addRecords(ToolbarRecord record);

    void removeRecord(ToolbarRecord record);

    void loadWhiteList();
}
