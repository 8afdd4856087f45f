package storage;

import java.util.ArrayList;

import model.StorageVolumeInfo;
import volume.StoragePath;

/**
 * The device's storage roots with their kinds: the primary storage and each removable card.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    public static ArrayList<StoragePath> getStoragePaths() {
        ArrayList<StoragePath> paths = new ArrayList<>();
        for (StorageVolumeInfo volume : StorageVolumes.getVolumes()) {
            paths.add(new StoragePath(volume.path, volume.removable ? StoragePath.TYPE_EXTERNAL_SD : StoragePath.TYPE_INTERNAL));
        }
        return paths;
    }
}
