package viewclicks;

import android.view.View;

import ora.lib.main.ui.view.SidePremiumView;

/**
 * Click handler of a view; {@code mode} picks the target's type and what the click does.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ViewClickDispatcher(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 27: {
                // The premium side message of the Clean tab was tapped.
                SidePremiumView premiumView = (SidePremiumView) target;
                if (premiumView.callback != null) {
                    premiumView.callback.onClick();
                }
                return;
            }
            default:
                break;
        }
    }
}
