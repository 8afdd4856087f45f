package similarphoto;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;
import app.recyclebin.RecycleBinManager;

import logging.Logger2;

/**
 * Cleans the photos selected in the similar-photo groups: each one moves into the photo recycle
 * bin, and the groups are rebuilt without them.
 */
public final class SimilarPhotoController {
    public static final Logger2 LOG = Logger2.forClass(SimilarPhotoController.class);

    public final RecycleBinManager recycleBinManager;

    public SimilarPhotoController(Context context) {
        this.recycleBinManager = new RecycleBinManager(context);
    }

    /**
     * Moves one photo into the recycle bin. Returns true when the file left its place.
     */
    public final boolean cleanPhoto(ScannedPhoto photo) {
        boolean moved = recycleBinManager.recyclePhoto(photo.file);
        if (!moved) {
            LOG.error("Move photo to recycle bin failed, " + photo.file, null);
        }
        return moved;
    }

    /**
     * Groups without the cleaned photos; a group left with fewer than two photos is dropped, and a
     * kept group's selection loses the cleaned photos too.
     */
    public static ArrayList<PhotoGroup> remainingGroups(List<PhotoGroup> groups, List<ScannedPhoto> cleaned) {
        ArrayList<PhotoGroup> remaining = new ArrayList<>();
        for (PhotoGroup group : groups) {
            PhotoGroup copy = new PhotoGroup(group.name);
            copy.photos = new ArrayList<>(group.photos);
            copy.photos.removeAll(cleaned);
            if (copy.photos.size() < 2) {
                continue;
            }
            copy.photoSet = group.photoSet;
            Iterator<ScannedPhoto> it = copy.photoSet.iterator();
            while (it.hasNext()) {
                if (cleaned.contains(it.next())) {
                    it.remove();
                }
            }
            remaining.add(copy);
        }
        return remaining;
    }
}
