package baseui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

import tracking.ActivityTracker;

/**
 * Root of the app's activities. It registers itself with ActivityTracker, tells whether it is
 * resumed or already destroyed, recreates itself when asked to while resumed, and shows dialog
 * fragments safely around saved state.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * True between onResume and onPause.
     */
    public boolean resumed = false;

    /**
     * Set when the activity must be recreated once it comes back to the front.
     */
    public boolean pendingRecreate = false;

    /**
     * True once the activity is destroyed: no dialog may be shown on it any more.
     */
    public boolean isInactive = false;

    /**
     * Dialogs asked for while the state was saved, shown on the next resume.
     */
    private final Map<String, DialogFragment> pendingDialogs = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.getInstance().activities.add(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (pendingRecreate) {
            pendingRecreate = false;
            recreate();
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        if (!pendingDialogs.isEmpty()) {
            Map<String, DialogFragment> dialogs = new LinkedHashMap<>(pendingDialogs);
            pendingDialogs.clear();
            for (Map.Entry<String, DialogFragment> entry : dialogs.entrySet()) {
                showFragment(entry.getValue(), entry.getKey());
            }
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        isInactive = true;
        pendingDialogs.clear();
        ActivityTracker.getInstance().activities.remove(this);
        super.onDestroy();
    }

    /**
     * Shows the dialog under the tag; while the state is saved it is kept and shown on the next
     * resume. Nothing is shown on a finishing or destroyed activity.
     */
    public void showFragment(DialogFragment fragment, String tag) {
        if (isFinishing() || isInactive) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.isStateSaved()) {
            pendingDialogs.put(tag, fragment);
            return;
        }
        fragment.show(fragmentManager, tag);
    }

    /**
     * Dismisses the dialog if it is shown, also after the state is saved.
     */
    public static void dismissFragment(DialogFragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.getFragmentManager() != null) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
