package toolbar.ui;

import entity.ToolbarRecord;

import presenter.BasePresenter2;

/**
 * Presenter operations for loading, adding, removing and clearing toolbar records.
 */
public interface RecordPresenterCallbacks extends BasePresenter2 {

    void loadRecords();

    void addRecord(ToolbarRecord record);

    void removeRecord(ToolbarRecord record);

    void clearRecords();
}
