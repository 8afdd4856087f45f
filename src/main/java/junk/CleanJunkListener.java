/*
 * Keeps a reference to the junk cleaning activity for a JunkCleaningView listener, and declares no
 * callback bodies of its own.
 */
package junk;

import ora.lib.junkclean.ui.activity.CleanJunkActivity;
import ora.lib.mireria.ui.view.JunkCleaningView;

public final class CleanJunkListener implements JunkCleaningView.JunkCleaningListener {
    public final CleanJunkActivity activity;

    public CleanJunkListener(CleanJunkActivity activity) {
        this.activity = activity;
    }
}
