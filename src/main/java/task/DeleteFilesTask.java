package task;

import android.content.Context;

import java.util.HashSet;

import contract.FileRecycleBinView;

import ora.lib.whatsappcleaner.model.RecycledFile;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Deletes recycled files for good, with progress on the recycle-bin screen.
 */
public final class DeleteFilesTask extends RecycledFilesTask {
    /**
     * Set while the screen that started the delete is still there.
     */
    public interface Callback {
    }

    public DeleteFilesTask(Context context, HashSet files) {
        super(context, files);
    }

    @Override
    protected String progressText() {
        return context.getString(R.string.deleting);
    }

    @Override
    protected boolean apply(RecycledFile file) {
        return recycleBinManager.deleteFile(file);
    }

    @Override
    protected void onFinished(FileRecycleBinView view, int done) {
        view.onDeleteFinished(done);
    }
}
