package wk;

import java.util.List;

import folders.EmptyFolderItem;
import presenter.BasePresenter2;

/**
 * What the empty-folder screen asks of its clean presenter.
 */
public interface CleanEmptyFolderContract extends BasePresenter2 {
    void startClean(List<EmptyFolderItem> folders);
}
