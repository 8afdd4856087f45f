package folderscan;

import androidx.core.util.Consumer;
import androidx.documentfile.provider.DocumentFile;

import java.util.List;

import folders.EmptyFolderItem;

/**
 * Adds the empty folders the document-tree scan finds to the result list, by their URI.
 */
public final class DocumentFolderCollector implements Consumer<DocumentFile> {
    public final List pending;
    public final ScanCallback callback;
    public final List<EmptyFolderItem> list;

    public DocumentFolderCollector(List pending, ScanCallback callback, List<EmptyFolderItem> list) {
        this.pending = pending;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public void accept(DocumentFile folder) {
        synchronized (list) {
            list.add(new EmptyFolderItem(folder.getUri().toString(), true));
        }
    }
}
