package to;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Set;

import app.recyclebin.RecycleBinManager;

import ora.lib.similarphoto.model.RecycledPhoto;

/**
 * Moves recycled photos back to where they came from.
 */
public final class RestorePhotosTask extends AsyncTask<Void, Integer, Boolean> {
    public final Context context;
    public final ArrayList<RecycledPhoto> photos;
    public final RecycleBinManager recycleBinManager;
    public Listener listener;

    public interface Listener {
        void onStart(int photoCount);

        void onProgress(int progress, int maxProgress);

        void onFinished(Boolean result);
    }

    public RestorePhotosTask(Context context, Set<RecycledPhoto> photos) {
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
        boolean allRestored = true;
        for (int i = 0; i < photos.size(); i++) {
            if (isCancelled()) {
                return false;
            }
            if (!recycleBinManager.restorePhoto(photos.get(i))) {
                allRestored = false;
            }
            publishProgress(i + 1);
        }
        return allRestored;
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgress(values[0], photos.size());
        }
    }

    @Override
    protected final void onPostExecute(Boolean result) {
        if (listener != null) {
            listener.onFinished(result);
        }
    }
}
