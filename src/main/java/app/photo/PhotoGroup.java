/*
 * Collects scanned photos under a name, orders groups by the date of their first photo, and picks
 * a group's sharpest photo once every photo has a clarity score. The photos list keeps order, and
 * photoSet is kept beside it. copyGroups builds new photo lists so copies can be re-sorted or
 * trimmed without changing the original groups' lists.
 */
package app.photo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class PhotoGroup implements Comparable{

    public List<ScannedPhoto> photos = new ArrayList<>();
    public final String name;
    public Set<ScannedPhoto> photoSet = new HashSet<>();

    public PhotoGroup(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        PhotoGroup other = (PhotoGroup) o;
        // The result is the sign of the date difference. For example, 5000 against 3000 gives 1
        // and equal dates give 0, so an empty group, whose date is 0, sorts before dated ones.
        return this.getDateTime() - other.getDateTime() > 0 ? 1 : (this.getDateTime() - other.getDateTime() == 0 ? 0 : -1);
    }

    public static ArrayList<PhotoGroup> copyGroups(List<PhotoGroup> groups) {
        ArrayList<PhotoGroup> copyList = new ArrayList<>(groups.size());
        for (PhotoGroup group : groups) {
            PhotoGroup photoGroup = new PhotoGroup(group.name);
            photoGroup.photos = new ArrayList<>(group.photos);
            // The set is shared, not copied, so changes to it show in both the copy and the
            // original.
            photoGroup.photoSet = group.photoSet;
            copyList.add(photoGroup);
        }
        return copyList;
    }

    public long getDateTime() {
        if (photos.isEmpty())
            return 0;
        return photos.get(0).dateTime;
    }

    // Sharpest photo of the group, the older file on ties; null if any photo has no clarity yet
    public ScannedPhoto getBestPhoto() {
        ScannedPhoto bestPhoto = null;
        for (ScannedPhoto photo : photos) {
            // Clarity -1, the ScannedPhoto default, means the photo has not been scored yet.
            if (photo.clarity < 0)
                return null;
            if (bestPhoto == null || bestPhoto.clarity < photo.clarity || (bestPhoto.clarity == photo.clarity && bestPhoto.file.lastModified() > photo.file.lastModified())) {
                bestPhoto = photo;
            }
        }
        return bestPhoto;
    }

}
