package ora.lib.whatsappcleaner.model;

import androidx.annotation.NonNull;

/**
 * A file in the file recycle bin: its row id, where it came from, the uuid its copy carries inside
 * the recycle-bin folder, when it was recycled and its size.
 */
public final class RecycledFile {
    public final long id;
    public final String sourcePath;
    public final String uuid;
    public final long deletedTime;
    public final long size;

    public RecycledFile(long id, String sourcePath, String uuid, long deletedTime, long size) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.uuid = uuid;
        this.deletedTime = deletedTime;
        this.size = size;
    }

    public final String getName() {
        int slash = sourcePath.lastIndexOf('/');
        return slash >= 0 ? sourcePath.substring(slash + 1) : sourcePath;
    }

    @NonNull
    @Override
    public final String toString() {
        return "RecycledFile{id=" + id + ", sourcePath='" + sourcePath + "', uuid='" + uuid + "', deletedTime=" + deletedTime + ", size=" + size + "}";
    }
}
