package baseui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvelix.common.ui.view.TitleBar;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mvpview.BaseView;

import phone.master.clean.battery.antivirus.ora.R;

import tracking.ActivityTracker;

/**
 * Root of the app's activities. It registers itself with ActivityTracker, tells whether it is
 * resumed or already destroyed, recreates itself when asked to while resumed, shows and dismisses
 * dialog fragments safely around saved state, and adds the screen's getTitleBarItems() to its
 * title bar (R.id.title_bar) once the content is created.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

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
     * True between onPause and onResume.
     */
    public boolean isPaused = false;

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
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        List<? extends TitleBar.Item> items = getTitleBarItems();
        View titleBar = findViewById(R.id.title_bar);
        if (!items.isEmpty() && titleBar instanceof TitleBar) {
            ((TitleBar) titleBar).buttonItems = items;
            ((TitleBar) titleBar).getConfigure().apply();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        isPaused = false;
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
        isPaused = true;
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
     * The same as showFragment.
     */
    public void showDialogFragment(DialogFragment fragment, String tag) {
        showFragment(fragment, tag);
    }

    /**
     * Dismisses the dialog shown under the tag, if any, also after the state is saved; a dialog
     * still waiting for the next resume is dropped.
     */
    public void dismissDialogByTag(String tag) {
        pendingDialogs.remove(tag);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            dismissFragment((DialogFragment) fragment);
        }
    }

    public void dismissDialogFragment(String tag) {
        dismissDialogByTag(tag);
    }

    public void dismissProgressDialog(String tag) {
        dismissDialogByTag(tag);
    }

    /**
     * Buttons that this screen adds to its title bar; none by default.
     */
    public List<? extends TitleBar.Item> getTitleBarItems() {
        return Collections.emptyList();
    }

    /**
     * Whether interstitial ads may be shown over this screen (UiUtils asks before showing one).
     */
    public boolean shouldShowAd() {
        return true;
    }

    /**
     * The activity as the context of the view contracts (mvpview.BaseView) it implements.
     */
    public Context getContext() {
        return this;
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
