package consumer;

import java.util.List;

import contract.FileRecycleBinView;

import functional.Consumer;

import ora.lib.whatsappcleaner.model.RecycledFile;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

/**
 * Shows freshly loaded recycled files on the attached view.
 */
public final class ResultConsumer implements Consumer<List<RecycledFile>> {
    public final FileRecycleBinPresenter presenter;

    public ResultConsumer(FileRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<RecycledFile> files) {
        FileRecycleBinView view = (FileRecycleBinView) presenter.view;
        if (view != null) {
            view.showRecycledFiles(files);
        }
    }
}
