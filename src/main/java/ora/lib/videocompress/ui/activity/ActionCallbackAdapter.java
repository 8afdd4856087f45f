/*
 * Adapts one untyped target object to four unrelated listener interfaces. Each callback casts the
 * target to the type it needs: a Runnable for task completion, a WifiSecurityMainPresenter for
 * results, and the phone.master MainActivity for drawer navigation. FeatureListener is declared
 * but no method of it is written out in this class. An instance must only be registered for
 * callbacks that match the real type of its target, because a mismatch throws ClassCastException
 * when that callback fires.
 */
package ora.lib.videocompress.ui.activity;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import breakin.BreakInAlertHelper;
import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import toolbar.ui.ToolbarView;

import phone.master.ui.view.CleanFeaturesGridView;

public final class ActionCallbackAdapter implements
        TaskCompleteAnimView.OnTaskCompleteListener,
        BreakInAlertHelper.Callback,
        NavigationView.OnNavigationItemSelectedListener,
        CleanFeaturesGridView.FeatureListener {
    /**
     * Held as Object, so nothing checks it at construction; the cast in each callback decides
     * which target types can work.
     */
    public final Object target;

    public ActionCallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Runs the target as a Runnable; CompressResultAnimListener passes its onFinish action here,
     * so that action runs when the completion arc animation ends.
     */
    @Override
    public void onTaskComplete(TaskCompleteAnimView view) {
        ((Runnable) target).run();
    }

    @Override
    public void onResult(boolean checked) {
        // The presenter's view is read at call time and cast to ToolbarView; when it is null the
        // result is dropped and no loading state changes.
        ToolbarView toolbarViewView = (ToolbarView) ((WifiSecurityMainPresenter) target).view;
        if (toolbarViewView != null) {
            toolbarViewView.setLoading(checked);
        }
    }

    /**
     * Expects the MainActivity that holds the navigation drawer. The drawer closes and the item's
     * screen opens; an item this adapter does not know (the developer entry) returns false, so its
     * own intent starts.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        phone.master.ui.activity.MainActivity activity = (phone.master.ui.activity.MainActivity) target;
        // The drawer is closed before the item is checked, so it also closes for items that fall
        // through to return false.
        activity.drawerLayout.closeDrawer(activity.navigationView);
        int id = item.getItemId();
        if (id == phone.master.clean.battery.antivirus.ora.R.id.item_like) {
            activity.startActivity(new Intent(activity, ora.lib.common.ui.activity.RateStartsActivity.class));
            return true;
        } else if (id == phone.master.clean.battery.antivirus.ora.R.id.item_remove_ads) {
            ora.lib.main.ui.activity.AppLicenseUpgradeActivity.start(activity, "NavigationDrawer");
            return true;
        } else if (id == phone.master.clean.battery.antivirus.ora.R.id.item_settings) {
            activity.startActivity(new Intent(activity, ora.lib.main.ui.activity.SettingsActivity.class));
            return true;
        } else if (id == phone.master.clean.battery.antivirus.ora.R.id.item_about) {
            activity.startActivity(new Intent(activity, ora.lib.main.ui.activity.AboutActivity.class));
            return true;
        }
        return false;
    }
}
