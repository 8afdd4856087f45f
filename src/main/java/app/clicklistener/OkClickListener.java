package app.clicklistener;

import android.view.View;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;

/**
 * Click of an "OK" button that closes its screen; {@code mode} selects the target's type.
 */
public final class OkClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public OkClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 2:
                // Pattern update completed: OK closes the screen.
                ((VirusPatternUpdateActivity) target).finish();
                return;
            default:
                break;
        }
    }
}
