package model;

/**
 * A mounted storage volume: its root path and whether it is removable (an SD card).
 */
public final class StorageVolumeInfo {
    public final String path;
    public final boolean removable;

    public StorageVolumeInfo(String path, boolean removable) {
        this.path = path;
        this.removable = removable;
    }
}
