/*
 * Wraps one StorageSize in a final field and adds no behaviour of its own.
 */
package storage;

public final class StorageInfoHolder {
    public final StorageSize info;

    public StorageInfoHolder(StorageSize info) {
        this.info = info;
    }
}
