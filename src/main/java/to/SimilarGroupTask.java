package to;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.Set;

import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;

/**
 * Adds up the space the selected photos take, counting only photos still in the given groups.
 */
public final class SimilarGroupTask extends AsyncTask<Void, Void, Long> {
    public final Context context;
    public final List<PhotoGroup> groups;
    public final Set<ScannedPhoto> selectedPhotos;
    public Listener listener;

    public interface Listener {
        void onStart();

        void onSuccess(long spaceSize);
    }

    public SimilarGroupTask(Context context, List<PhotoGroup> groups, Set<ScannedPhoto> selectedPhotos) {
        this.context = context;
        this.groups = groups;
        this.selectedPhotos = selectedPhotos;
    }

    @Override
    protected final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected final Long doInBackground(Void... voids) {
        long size = 0;
        if (selectedPhotos == null) {
            return size;
        }
        for (ScannedPhoto photo : selectedPhotos) {
            if (groups != null) {
                boolean inGroup = false;
                for (PhotoGroup group : groups) {
                    if (group.photos.contains(photo)) {
                        inGroup = true;
                        break;
                    }
                }
                if (!inGroup) {
                    continue;
                }
            }
            size += photo.size > 0 ? photo.size : photo.file.length();
        }
        return size;
    }

    @Override
    protected final void onPostExecute(Long size) {
        if (listener != null) {
            listener.onSuccess(size);
        }
    }
}
