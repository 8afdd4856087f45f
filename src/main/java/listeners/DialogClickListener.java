package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shared click handler of dialog buttons; the mode picks the target's type and what a click does.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public DialogClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 18: {
                // Close of the star rating dialog.
                rate.stars.RateDialog dialog = (rate.stars.RateDialog) target;
                analytics.AnalyticsManager.getInstance().sendEvent("click_rate_stars_close", null);
                dialog.Q(dialog.getActivity());
                return;
            }
            case 14: {
                // "Update" of the obsolete-version dialog: the app's page in the store app, or in
                // the browser when no store app is there.
                DialogFragment dialog = (DialogFragment) target;
                FragmentActivity activity = dialog.getActivity();
                dialog.dismissAllowingStateLoss();
                if (activity == null) {
                    return;
                }
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    } catch (ActivityNotFoundException ignored) {
                        // Nothing can show the page.
                    }
                }
                return;
            }
            default:
                break;
        }
    }
}
