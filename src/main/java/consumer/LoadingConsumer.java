package consumer;

import java.util.List;

import functional.Function;

import ora.lib.whatsappcleaner.model.RecycledFile;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

/**
 * Turns a reload signal into the files now in the recycle bin (runs on the io scheduler).
 */
public final class LoadingConsumer implements Function<Object, List<RecycledFile>> {
    public final FileRecycleBinPresenter presenter;

    public LoadingConsumer(FileRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final List<RecycledFile> apply(Object signal) {
        return presenter.recycleBin.getRecycledFiles();
    }
}
