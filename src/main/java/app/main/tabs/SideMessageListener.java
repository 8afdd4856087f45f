package app.main.tabs;

import ora.lib.main.ui.view.SideMessageView;

/**
 * SideMessage  Listener
 */
public final  class SideMessageListener implements SideMessageView.Callback2 {
    /**
     * Holds the owning fragment passed at construction; it is never reassigned.
     */
    public final CleanFragment fragment;

    public SideMessageListener(CleanFragment owner) {
        fragment = owner;
    }
}
