package to;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;

import similarphoto.SimilarPhotoController;

import yo.SimilarPhotoMainView;

/**
 * Moves the selected photos of the similar-photo groups into the photo recycle bin, with a progress
 * dialog on the view, then hands the view the groups that remain.
 */
public final class CleanPhotosTask extends AsyncTask<Void, Integer, ArrayList<PhotoGroup>> {
    public static final String TASK_ID = "clean_similar_photos";

    public final SimilarPhotoController controller;
    public final List<PhotoGroup> groups;
    public final List<ScannedPhoto> photos;
    public SimilarPhotoMainView view;
    public int cleanedCount;
    public long remainingSize;

    public CleanPhotosTask(Context context, SimilarPhotoMainView view, List<PhotoGroup> groups) {
        this.controller = new SimilarPhotoController(context);
        this.view = view;
        this.groups = groups;
        this.photos = new ArrayList<>();
        for (PhotoGroup group : groups) {
            for (ScannedPhoto photo : group.photos) {
                if (group.photoSet.contains(photo) && !photos.contains(photo)) {
                    photos.add(photo);
                }
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        if (view != null) {
            view.showCleanProgressDialog(photos.size(), TASK_ID);
        }
    }

    @Override
    protected final ArrayList<PhotoGroup> doInBackground(Void... voids) {
        List<ScannedPhoto> cleaned = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            if (isCancelled()) {
                break;
            }
            ScannedPhoto photo = photos.get(i);
            if (controller.cleanPhoto(photo)) {
                cleaned.add(photo);
            }
            publishProgress(i + 1);
        }
        cleanedCount = cleaned.size();
        ArrayList<PhotoGroup> remaining = SimilarPhotoController.remainingGroups(groups, cleaned);
        for (PhotoGroup group : remaining) {
            for (ScannedPhoto photo : group.photos) {
                remainingSize += photo.size;
            }
        }
        return remaining;
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        if (view != null) {
            view.updateCleanProgress(values[0]);
        }
    }

    @Override
    protected final void onPostExecute(ArrayList<PhotoGroup> remaining) {
        if (view != null) {
            view.onCleanComplete(remaining, cleanedCount, remainingSize);
        }
    }
}
