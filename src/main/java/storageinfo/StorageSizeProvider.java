package storageinfo;

import android.app.ActivityManager;
import android.content.Context;

import storage.StorageSize;

/**
 * Reads the memory (RAM) size of the device from the activity manager.
 */
public final class StorageSizeProvider {
    public static volatile StorageSizeProvider instance;
    public final ActivityManager activityManager;

    public StorageSizeProvider(Context context) {
        this.activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    public StorageSize getStorageSize() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return new StorageSize(memoryInfo.totalMem, memoryInfo.availMem);
    }
}
