package ui;

import java.util.HashSet;

import presenter.BasePresenter2;

/**
 * What the big-files screen asks of its presenter: scan with a size and an age filter, delete the
 * chosen files, stop the running tasks.
 */
public interface IScanElviFenPresenter extends BasePresenter2 {
    void startScan(int sizeFilter, int timeFilter);

    void deleteFiles(HashSet files);

    void cancelTasks();
}
