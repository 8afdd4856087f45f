/*
 * Click handler for a cache permission dialog that dismisses the dialog through its host activity
 * and, when shouldNavigate is set, asks that activity to clear the app cache.
 */
package junk;

import android.view.View;

import ora.lib.junkclean.ui.activity.ScanJunkActivity;

public final class ScanClickListener implements View.OnClickListener {
    public final ScanJunkActivity.CachePermissionDialog fragment;
    public final boolean shouldNavigate;

    public ScanClickListener(ScanJunkActivity.CachePermissionDialog fragment, boolean shouldNavigate) {
        this.fragment = fragment;
        this.shouldNavigate = shouldNavigate;
    }

    @Override
    public void onClick(View view) {
        // getActivity returns null once the fragment is detached, and the click then does nothing.
        ScanJunkActivity activity = (ScanJunkActivity) fragment.getActivity();
        if (activity != null) {
            fragment.dismissSafely(activity);
            if (shouldNavigate) activity.clearAppCache();
        }
    }
}
