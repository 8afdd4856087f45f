/*
 * An empty ClipboardShareTask.Listener whose start and completion callbacks do nothing.
 */
package ora.lib.clipboardmanager.ui.activity;

import clipboardtasks.ClipboardShareTask;

public final class DefaultClipContentListener implements ClipboardShareTask.Listener {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete(boolean browsing) {
    }
}
