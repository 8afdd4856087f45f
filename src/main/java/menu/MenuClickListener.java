package menu;

import android.view.View;

import phone.master.ui.activity.MainActivity;

/**
 * Click handler of a menu button; {@code mode} picks what the click opens.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public MenuClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 8: {
                // Menu icon of the main screen's title bar: opens the navigation drawer.
                MainActivity activity = (MainActivity) target;
                activity.drawerLayout.openDrawer(activity.navigationView);
                return;
            }
            default:
                break;
        }
    }
}
