/*
 * Holds a process-wide StorageManager whose storage field refers to the TelsaRaManager for the
 * given Context.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;

import telsara.TelsaRaManager;

public final class StorageManager {
    @SuppressLint("StaticFieldLeak")
    public static StorageManager sInstance;
    public final TelsaRaManager storage;

    public StorageManager(Context context) {
        storage = TelsaRaManager.getInstance(context);
    }

    public static StorageManager getInstance(Context context) {
        // Created once under the class lock; later calls return that first instance, and their
        // Context is ignored.
        if (sInstance == null) {
            synchronized (StorageManager.class) {
                if (sInstance == null) {
                    sInstance = new StorageManager(context);
                }
            }
        }
        return sInstance;
    }
}
