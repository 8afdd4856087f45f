package bigfilestasks;

import android.os.AsyncTask;

import java.io.File;
import java.util.HashSet;

import logging.Logger2;
import ora.lib.elvifen.model.FileInfo;

/**
 * Deletes the chosen big files in the background.
 */
public final class DeleteElviFenAsyncTask extends AsyncTask<Void, Void, Integer> {
    public static final Logger2 LOG = Logger2.forClass(DeleteElviFenAsyncTask.class);

    public interface Listener {
        void onDeleteComplete(int deletedCount);
    }

    public final HashSet<FileInfo> files;
    public Listener listener;

    public DeleteElviFenAsyncTask(HashSet<FileInfo> files) {
        this.files = files;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int deleted = 0;
        for (FileInfo fileInfo : files) {
            if (isCancelled()) {
                break;
            }
            File file = new File(fileInfo.path);
            if (file.delete()) {
                deleted++;
            } else {
                LOG.error("Fail to delete file, path: " + fileInfo.path);
            }
        }
        return deleted;
    }

    @Override
    protected void onPostExecute(Integer deletedCount) {
        if (listener != null) {
            listener.onDeleteComplete(deletedCount);
        }
    }
}
