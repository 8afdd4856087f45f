/*
 * Immutable pair of total and available storage in bytes, with a debug string in whole mebibytes.
 */
package storage;

import androidx.annotation.NonNull;

public final class StorageSize {
    public final long totalBytes;
    public final long availableBytes;

    public StorageSize(long totalBytes, long availableBytes) {
        this.totalBytes = totalBytes;
        this.availableBytes = availableBytes;
    }

    @NonNull
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("total: ");
        // Integer division by 1048576 (2^20) truncates: 1,610,612,736 bytes prints 1536, and
        // anything under 1 MiB prints 0.
        long totalBytesMb = this.totalBytes / 1048576L;
        sb.append(totalBytesMb);
        sb.append(", avail: ");
        sb.append(this.availableBytes / 1048576L);
        return sb.toString();
    }
}
