package app.ui.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import baseui.BaseActivity;

/**
 * Base of the bottom sheet dialogs.
 */
public class ThinkDialogFragment extends BottomSheetDialogFragment {

    /**
     * Shows the dialog on the activity: a BaseActivity host keeps it for its next resume while
     * its state is saved; a null activity is a no-op.
     */
    public final void showSafely(FragmentActivity activity, String tag) {
        if (activity == null) {
            return;
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showFragment(this, tag);
        } else {
            show(activity.getSupportFragmentManager(), tag);
        }
    }

    /**
     * Bottom sheet dialog shown from a host fragment, in that fragment's child fragment manager.
     */
    public static class HostedDialog<HOST_FRAGMENT extends Fragment> extends ThinkDialogFragment {

        /**
         * Shows the dialog in the fragment's child fragment manager; nothing is shown once the
         * fragment's state is saved or it is no longer added.
         */
        public final void showFromFragment(HOST_FRAGMENT fragment, String tag) {
            if (fragment == null || !fragment.isAdded()) {
                return;
            }
            FragmentManager fragmentManager = fragment.getChildFragmentManager();
            if (fragmentManager.isStateSaved()) {
                return;
            }
            show(fragmentManager, tag);
        }
    }
}
