package wk;

import presenter.BasePresenter2;

/**
 * What the empty-folder screen asks of its scan presenter.
 */
public interface EmptyFolderMainContract extends BasePresenter2 {
    void startScan();
}
