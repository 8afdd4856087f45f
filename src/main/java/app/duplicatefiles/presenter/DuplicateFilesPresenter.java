package app.duplicatefiles.presenter;

import java.util.HashSet;

import presenter.BasePresenter2;

/**
 * What the duplicate-files screen asks of its presenter: find the duplicates, delete the chosen
 * copies.
 */
public interface DuplicateFilesPresenter extends BasePresenter2 {
    void startScan();

    void deleteFiles(HashSet files);
}
