package so;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.photo.RecycledPhotoGroup;
import app.recyclebin.RecycleBinManager;

import ora.lib.similarphoto.model.RecycledPhoto;

/**
 * Loads the recycled photos, newest first, in one group per day of recycling.
 */
public final class PhotoLoader {
    public final RecycleBinManager recycleBinManager;

    public PhotoLoader(Context context) {
        this.recycleBinManager = new RecycleBinManager(context);
    }

    public final List<RecycledPhotoGroup> load() {
        List<RecycledPhoto> photos = recycleBinManager.getRecycledPhotos();
        List<RecycledPhotoGroup> groups = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDay = null;
        List<RecycledPhoto> current = null;
        for (RecycledPhoto photo : photos) {
            String day = dayFormat.format(new Date(photo.deletedTime));
            if (!day.equals(currentDay)) {
                current = new ArrayList<>();
                groups.add(new RecycledPhotoGroup(groups.size(), current));
                currentDay = day;
            }
            current.add(photo);
        }
        return groups;
    }
}
