package storage;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import model.StorageVolumeInfo;

/**
 * The mounted storage volumes: the primary external storage first, then each removable volume
 * mounted under /storage.
 */
public final class StorageVolumes {
    private StorageVolumes() {
    }

    public static ArrayList<StorageVolumeInfo> getVolumes() {
        ArrayList<StorageVolumeInfo> volumes = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        volumes.add(new StorageVolumeInfo(primary.getAbsolutePath(), false));
        File[] mounts = new File("/storage").listFiles();
        if (mounts != null) {
            for (File mount : mounts) {
                String name = mount.getName();
                if (name.equals("emulated") || name.equals("self") || !mount.isDirectory() || !mount.canRead()) {
                    continue;
                }
                if (!primary.getAbsolutePath().startsWith(mount.getAbsolutePath())) {
                    volumes.add(new StorageVolumeInfo(mount.getAbsolutePath(), true));
                }
            }
        }
        return volumes;
    }
}
