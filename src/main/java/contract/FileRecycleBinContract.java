package contract;

import java.util.HashSet;

import presenter.BasePresenter2;

/**
 * Presenter of the file recycle bin.
 */
public interface FileRecycleBinContract extends BasePresenter2 {
    void deleteFiles(HashSet files);

    void restoreFiles(HashSet files);

    /**
     * Reloads the recycled files.
     */
    void emptyRecycleBin();
}
