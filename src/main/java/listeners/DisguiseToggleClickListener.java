/*
 * Flips the disguise-lock toggle button on each click, turning it off when on and on when off.
 */
package listeners;

import android.view.View;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

public final class DisguiseToggleClickListener implements View.OnClickListener {
    public final DisguiseLockActivity activity;

    public DisguiseToggleClickListener(DisguiseLockActivity disguiseLockActivity) {
        this.activity = disguiseLockActivity;
    }

    @Override
    public final void onClick(View view) {
        // toggled is read before switching, so each click moves to the opposite of the state it
        // found; both calls pass true alike.
        ThinkToggleButton thinkToggleButton = this.activity.disguiseToggle;
        if (thinkToggleButton.toggled) {
            thinkToggleButton.turnOff(true);
        } else {
            thinkToggleButton.turnOn(true);
        }
    }
}
