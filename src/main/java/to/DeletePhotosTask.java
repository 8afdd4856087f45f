package to;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import app.core.RecycleBinDirs;
import app.recyclebin.RecycleBinManager;

import ora.lib.similarphoto.model.RecycledPhoto;

/**
 * Deletes recycled photos for good, reporting progress and the bytes freed.
 */
public final class DeletePhotosTask extends AsyncTask<Void, Integer, Boolean> {
    public final Context context;
    public final ArrayList<RecycledPhoto> photos;
    public final RecycleBinManager recycleBinManager;
    public long deletedPhotoSize;
    public Listener listener;

    public interface Listener {
        void onStart(int photoCount);

        void onProgress(int progress, int maxProgress, long deletedPhotoSize);

        void onFinished(Boolean result, long deletedPhotoSize);
    }

    public DeletePhotosTask(Context context, Set<RecycledPhoto> photos) {
        this.context = context.getApplicationContext();
        this.photos = new ArrayList<>(photos);
        this.recycleBinManager = new RecycleBinManager(this.context);
    }

    @Override
    protected final void onPreExecute() {
        if (listener != null) {
            listener.onStart(photos.size());
        }
    }

    @Override
    protected final Boolean doInBackground(Void... voids) {
        boolean allDeleted = true;
        for (int i = 0; i < photos.size(); i++) {
            if (isCancelled()) {
                return false;
            }
            RecycledPhoto photo = photos.get(i);
            long size = new File(RecycleBinDirs.getSimilarPhotoDir(context), photo.uuid).length();
            if (recycleBinManager.deletePhoto(photo)) {
                deletedPhotoSize += size;
            } else {
                allDeleted = false;
            }
            publishProgress(i + 1);
        }
        return allDeleted;
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgress(values[0], photos.size(), deletedPhotoSize);
        }
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onFinished(result, deletedPhotoSize);
        }
    }
}
