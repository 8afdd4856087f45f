/*
 * Serves as a SideMessageView callback bound to its owning CleanFragment; the class declares no
 * methods of its own.
 */
package app.main.tabs;

import ora.lib.main.ui.view.SideMessageView;

/**
 * SideMessage  Listener
 */
public final  class SideMessageListener implements SideMessageView.Callback {
    public final CleanFragment owner;

    public SideMessageListener(CleanFragment owner) {
        this.owner = owner;
    }
}
