package pro;

import android.content.Context;

import common.PreferenceStore;

/**
 * The licence checker's own records (last refresh, last known Pro state).
 */
public final class LicenseStore {
    public final Context context;
    public final PreferenceStore prefs = new PreferenceStore("license");

    public LicenseStore(Context context) {
        this.context = context.getApplicationContext();
    }
}
