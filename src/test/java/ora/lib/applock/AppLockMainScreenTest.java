package ora.lib.applock;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import phone.master.clean.battery.antivirus.ora.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.waitFor;

/** The app lock main screen: search among the apps to add, the overlay request, the guides of the Advanced tab. */
public class AppLockMainScreenTest extends AppLockTestBase {
    @Test
    public void theAppTabListsTheLockedAppsAndItsSwitchUnlocksOne() throws Exception {
        setUpLock("com.example.chat", "com.example.mail");
        ora.lib.applock.ui.activity.AppLockMainActivity main = open(ora.lib.applock.ui.activity.AppLockMainActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AppLockMainActivity.class));
        app.applock.ui.AppLockAppListFragment tab = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.applock.ui.AppLockAppListFragment) tab = (app.applock.ui.AppLockAppListFragment) fragment;
        }
        app.applock.ui.AppLockAppListFragment list = tab;
        waitFor(() -> list.adapter.getItemCount() == 2);
        // No security question yet: the header offers to set one.
        assertEquals(main.getString(R.string.header_set_security_question), list.headerMessageView.getText().toString());
        list.headerActionButton.performClick();
        assertEquals(SecurityQuestionActivity.class.getName(), nextStarted().getComponent().getClassName());

        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1080, 4000);
        View mail = showing(list.recyclerView, "com.example.mail");
        while (mail.getParent() != list.recyclerView) mail = (View) mail.getParent();
        mail.findViewById(R.id.cb_select).performClick();
        waitFor(() -> list.adapter.getItemCount() == 1);
        assertEquals(java.util.Collections.singleton("com.example.chat"), new lockdata.LockedAppDao(app).getLockedPackages());
    }

    @Test
    public void searchNarrowsTheAppsOfferedForLocking() throws Exception {
        setUpLock("com.example.chat");
        installApp("com.example.mail");
        installApp("com.example.maps");
        ora.lib.applock.ui.activity.AddAppLockActivity add = open(ora.lib.applock.ui.activity.AddAppLockActivity.class,
                new Intent(app, ora.lib.applock.ui.activity.AddAppLockActivity.class));
        waitFor(() -> add.mAppAdapter.items != null && add.mAppAdapter.items.size() == 2);
        java.util.ArrayList<View> search = new java.util.ArrayList<>();
        add.mTitleBar.findViewsWithText(search, add.getString(R.string.search), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        search.get(0).performClick();
        assertEquals(com.welvelix.common.ui.view.TitleBar.j_2.Search, add.mTitleBar.getTitleMode());
        add.mTitleBar.setSearchText("MAIL");
        waitFor(() -> add.mAppAdapter.items.size() == 1);
        assertEquals("com.example.mail", add.mAppAdapter.items.get(0).packageName);
    }

    @Test
    public void theMainScreenAsksForTheOverlayPermissionThenStartsTheToolbar() throws Exception {
        setUpLock("com.example.chat");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        org.robolectric.android.controller.ActivityController<ora.lib.applock.ui.activity.AppLockMainActivity> controller =
                Robolectric.buildActivity(ora.lib.applock.ui.activity.AppLockMainActivity.class,
                        new Intent(app, ora.lib.applock.ui.activity.AppLockMainActivity.class)).setup();
        idle();
        ora.lib.applock.ui.activity.AppLockMainActivity main = controller.get();
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ora.lib.applock.ui.activity.AppLockMainActivity.GrantFloatWindowDialogFragment.TAG);
        ask.getDialog().findViewById(R.id.btn_positive).performClick();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.getAction());

        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        controller.pause().stop().restart().start().resume();
        idle();
        assertTrue(app.getSharedPreferences("toolbar", 0).getBoolean("notification_toolbar_enabled", false));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(
                ora.lib.applock.ui.activity.AppLockMainActivity.ToolbarStartedDialogFragment.TAG) != null);
    }

    @Test
    public void theAdvancedTabGuidesToBreakInAlertsAndTheDisguiseLock() throws Exception {
        setUpLock("com.example.chat");
        org.robolectric.android.controller.ActivityController<ora.lib.applock.ui.activity.AppLockMainActivity> controller =
                Robolectric.buildActivity(ora.lib.applock.ui.activity.AppLockMainActivity.class,
                        new Intent(app, ora.lib.applock.ui.activity.AppLockMainActivity.class)).setup();
        idle();
        ora.lib.applock.ui.activity.AppLockMainActivity main = controller.get();
        View advanced = null;
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.applock.ui.AppLockAdvancedFragment) advanced = fragment.getView();
        }
        shadowOf(app).clearNextStartedActivities();
        advanced.findViewById(R.id.v_break_in_alerts).performClick();
        ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity guide =
                open(ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity.class, nextStarted());
        // The main screen stops after the guide started: back on it, no password is asked.
        controller.pause().stop();
        for (int i = 0; i < 10; i++) idle();
        controller.restart().start().resume();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        guide.findViewById(R.id.btn_enable).performClick();
        com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity request =
                open(com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity.class, nextStarted());
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(ora.lib.applock.ui.activity.BreakInAlertListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(business.AppLockManager2.getInstance(app).isBreakInAlertEnabled());

        advanced.findViewById(R.id.v_disguise_lock).performClick();
        ora.lib.applock.ui.activity.DisguiseLockGuideActivity disguise =
                open(ora.lib.applock.ui.activity.DisguiseLockGuideActivity.class, nextStarted());
        disguise.findViewById(R.id.btn_try).performClick();
        idle();
        disguise.findViewById(R.id.btn_ok).performLongClick();
        assertEquals(ora.lib.applock.ui.activity.DisguiseLockActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(disguise.isFinishing());
    }
}
