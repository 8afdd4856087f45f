package contract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import presenter.BasePresenter2;

/**
 * Presenter of the files of one WhatsApp junk type: groups them by day and moves the selected ones
 * to the file recycle bin.
 */
public interface WhatsAppCleanerJunkMessageContract extends BasePresenter2 {
    void scanFiles(List<ora.lib.elvifen.model.FileInfo> files);

    /**
     * files: the files to clean; selected: the same files as a set (used to rebuild the groups).
     */
    void deleteFiles(List files, HashSet selected);

    /**
     * The confirm dialog's clean: the selected files of the adapter go to the recycle bin.
     */
    default void cleanMessages(HashSet selectedFiles, long selectedSize) {
        deleteFiles(new ArrayList<>(selectedFiles), selectedFiles);
    }
}
