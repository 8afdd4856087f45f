package to;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;

import logging.Logger2;

import similarphoto.SimilarPhotoFinder;

/**
 * Scans the gallery for similar photos. It first lists the photos from MediaStore (the pre-scan),
 * then decodes each one to read its fingerprint and clarity, reporting progress, and finally
 * groups them by the similarity rule of {@link SimilarPhotoFinder}.
 */
public final class ScanTask extends AsyncTask<Void, Integer, List<PhotoGroup>> {
    public static final Logger2 LOG = Logger2.forClass(ScanTask.class);

    public final Context context;
    public Listener listener;

    public interface Listener {
        void onStart();

        void onPreScanFinished(List<PhotoGroup> groups);

        void onProgressChanged(int progress, int total);

        void onFinished(List<PhotoGroup> groups);
    }

    public ScanTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected final void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Every image MediaStore knows whose file still exists, oldest first.
     */
    public final List<ScannedPhoto> listPhotos() {
        List<ScannedPhoto> photos = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DATE_MODIFIED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null)) {
            if (cursor == null) {
                return photos;
            }
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            int takenIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
            int modifiedIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataIndex);
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (!file.isFile()) {
                    continue;
                }
                ScannedPhoto photo = new ScannedPhoto(file);
                photo.size = sizeIndex >= 0 && cursor.getLong(sizeIndex) > 0 ? cursor.getLong(sizeIndex) : file.length();
                long taken = takenIndex >= 0 ? cursor.getLong(takenIndex) : 0;
                // date_modified is in seconds, date_taken in milliseconds.
                photo.dateTime = taken > 0 ? taken : (modifiedIndex >= 0 ? cursor.getLong(modifiedIndex) * 1000L : file.lastModified());
                if (photo.dateTime <= 0) {
                    photo.dateTime = file.lastModified();
                }
                photos.add(photo);
            }
        } catch (SecurityException e) {
            LOG.error("No permission to read the gallery", e);
        }
        Collections.sort(photos);
        return photos;
    }

    @Override
    protected final List<PhotoGroup> doInBackground(Void... voids) {
        List<ScannedPhoto> photos = listPhotos();
        publishPreScan();
        int total = photos.size();
        for (int i = 0; i < total; i++) {
            if (isCancelled()) {
                return new ArrayList<>();
            }
            SimilarPhotoFinder.analyze(photos.get(i));
            publishProgress(i + 1, total);
        }
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        return SimilarPhotoFinder.group(photos, first -> dateFormat.format(new Date(first.dateTime)));
    }

    private void publishPreScan() {
        // Progress value -1 marks the end of the listing.
        publishProgress(-1, 0);
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        if (listener == null) {
            return;
        }
        if (values[0] < 0) {
            listener.onPreScanFinished(new ArrayList<>());
        } else if (values[1] > 0) {
            listener.onProgressChanged(values[0], values[1]);
        }
    }

    @Override
    protected final void onPostExecute(List<PhotoGroup> groups) {
        if (listener != null) {
            listener.onFinished(groups);
        }
    }
}
