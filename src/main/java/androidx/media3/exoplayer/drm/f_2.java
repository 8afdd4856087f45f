/*
 * Defers one of three actions chosen by the tag, each using an owner, a payload and an int count.
 */
package androidx.media3.exoplayer.drm;

import android.widget.Toast;

import java.util.List;

import logging.Logger;

import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter;

import app.virusscan.VirusScanner;

import app.ui.view.PhotoListView;

public final class f_2 implements Runnable {
    public final int c;
    public final Object e;
    public final Object f;
    public final int d;

    public f_2(Object owner, Object payload, int count, int type) {
        this.c = type;
        this.e = owner;
        this.f = payload;
        this.d = count;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Tag 0 forwards the count to a DRM event dispatcher, 1 shows a toast, and any other tag
        // hands items to a view.
        switch (this.c) {
            case 0:
                DrmSessionEventListener.EventDispatcher.b((DrmSessionEventListener.EventDispatcher) this.e, (DrmSessionEventListener) this.f, this.d);
                return;
            case 1:
                VirusScanner virusScanner = (VirusScanner) this.e;
                List list = (List) this.f;
                Logger logger = VirusScanner.log;
                // With a list of 3 and a count of 40 the text reads "Found 3/40 apps from 3rd
                // party"; Toast needs a thread with a Looper.
                Toast.makeText(virusScanner.context, "Found " + list.size() + "/" + this.d + " apps from 3rd party", Toast.LENGTH_LONG).show();
                return;
            default:
                AppPermissionsPresenter appPermissionsPresenter = (AppPermissionsPresenter) this.e;
                List list2 = (List) this.f;
                PhotoListView view = (PhotoListView) appPermissionsPresenter.view;
                // A null view means no screen is attached, so the items are dropped.
                if (view != null) {
                    view.showItems(this.d, list2);
                    return;
                }
                return;
        }
    }
}
