package app.clicklistener;

import android.view.View;

import app.renlalin.ui.RecentAppLaunchFragment;

/**
 * Click handler (target, mode). Mode 24: the launches tab's "total" box sorts by all launches.
 */
public final class TabClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public TabClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 24:
                ((RecentAppLaunchFragment) target).setSortType(0);
                return;
            default:
                break;
        }
    }
}
