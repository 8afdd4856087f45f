package task;

import android.content.Context;

import java.util.HashSet;

import contract.FileRecycleBinView;

import ora.lib.whatsappcleaner.model.RecycledFile;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Moves recycled files back to where they came from, with progress on the recycle-bin screen.
 */
public final class RestoreFilesTask extends RecycledFilesTask {
    /**
     * Set while the screen that started the restore is still there.
     */
    public interface Callback {
    }

    public RestoreFilesTask(Context context, HashSet files) {
        super(context, files);
    }

    @Override
    protected String progressText() {
        return context.getString(R.string.restoring);
    }

    @Override
    protected boolean apply(RecycledFile file) {
        return recycleBinManager.restoreFile(file);
    }

    @Override
    protected void onFinished(FileRecycleBinView view, int done) {
        view.onRestoreFinished(done);
    }
}
