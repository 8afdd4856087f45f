package ora.lib.clipboardmanager.ui.activity;

import ora.lib.clipboardmanager.model.ClipContent;

import app.util.ui.ActionPopup;

/**
 * Forwards the action picked for a clip item to the presenter; action 2 deletes the clip.
 */
public final class ClipActionCallback implements ActionPopup.ActionListener {
    public final ClipContent clip;
    public final ClipboardManagerActivity.ClipItemListener listener;

    public ClipActionCallback(ClipboardManagerActivity.ClipItemListener listener, ClipContent clipContent) {
        this.listener = listener;
        this.clip = clipContent;
    }

    @Override
    public final void onItemClick(ActionPopup.ActionItem item) {
        int actionId = item.id;
        ClipContent clip = this.clip;
        ClipboardManagerActivity.ClipItemListener listener = this.listener;
        // Any id other than 2 (delete) adds the clip, so a new action id falls into the add
        // branch unless it is handled here.
        if (actionId == 2) {
            listener.activity.getPresenter().deleteClipContent(clip);
        } else {
            listener.activity.getPresenter().addClipContent(clip);
        }
    }
}
