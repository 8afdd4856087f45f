/*
 * Handles a dialog click in one of two ways chosen by kind. Kind 0 passes a geolocation permission
 * callback, a string and the click to the static a method of n9_2$g. Any other kind takes a
 * threat-deletion confirm fragment and a ThreatData, and asks the host activity's presenter to
 * show that threat as ignored. Target and data are cast per kind, so they must match it.
 */
package app.callback2;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import app.scan.view.ThreatListView;

import com.inmobi.media.n9_2$g;

import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

import base.BaseSecureActivity;

// Click listener shared by several dialogs; kind selects the action.
public final class ThreatClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object data;

    public ThreatClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0: {
                n9_2$g.a((GeolocationPermissions.Callback) this.target, (String) this.data, dialogInterface, which);
                break;
            }
            default: {
                AntivirusMainActivity.ConfirmDeleteThreatDialogFragment fragment = (AntivirusMainActivity.ConfirmDeleteThreatDialogFragment) this.target;
                ThreatData threat = (ThreatData) this.data;
                int dialogWidth = AntivirusMainActivity.ConfirmDeleteThreatDialogFragment.MODE;
                BaseSecureActivity activity = (AntivirusMainActivity) fragment.getActivity();
                // A fragment that is no longer attached to an activity makes the click do nothing.
                if (activity != null) {
                    // The activity's presenter is cast to ThreatListView and must implement it;
                    // showThreatIgnored receives the same ThreatData that was passed at
                    // construction.
                    ThreatListView listView = (ThreatListView) activity.getPresenter();
                    listView.showThreatIgnored(threat);
                    break;
                } else {
                    break;
                }
            }
        }
    }
}
