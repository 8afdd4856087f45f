package ora.lib.permissionmanager;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.permission2.PermissionScanner;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import permissionui.PermissionManagerAppFragment;
import permissionui.PermissionManagerLabelFragment;
import permissionui.PermissionManagerSpecialAccessFragment;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.MediaTests.clickable;
import static start.MediaTests.find;
import static start.MediaTests.fragment;
import static start.MediaTests.openFromRouter;
import static start.MediaTests.waitFor;

/** J19.1-J19.2: the Apps, Sensitive permissions and Special access tabs with search; one app's permission groups. */
@RunWith(AppTestRunner.class)
public class PermissionManagerTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        PermissionScanner.instance = null;
        for (String name : new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.INTERNET"}) {
            android.content.pm.PermissionInfo info = new android.content.pm.PermissionInfo();
            info.name = name;
            info.packageName = "android";
            info.protectionLevel = name.endsWith("INTERNET") ? android.content.pm.PermissionInfo.PROTECTION_NORMAL
                    : android.content.pm.PermissionInfo.PROTECTION_DANGEROUS;
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }
        install("com.example.camera", "Camera Plus", "android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.ACCESS_FINE_LOCATION");
        install("com.example.maps", "Maps", "android.permission.ACCESS_FINE_LOCATION", "android.permission.INTERNET");
    }

    private void install(String pkg, String label, String... permissions) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = appInfo;
        packageInfo.requestedPermissions = permissions;
        packageInfo.requestedPermissionsFlags = new int[permissions.length];
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
    }

    private PermissionManagerMainActivity open() {
        PermissionManagerMainActivity activity = openFromRouter("permission_manager", PermissionManagerMainActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return activity;
    }

    private static List<String> texts(RecyclerView list, int... ids) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                TextView text = list.getChildAt(i).findViewById(id);
                if (text != null && text.getVisibility() == View.VISIBLE) row.append(row.length() == 0 ? "" : " / ").append(text.getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    @Test
    public void withoutPackageVisibilityTheAppsTabAsksForIt() {
        open();
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity.class.getName(),
                request.getComponent().getClassName());
    }

    @Test
    public void tabsListAppsSensitivePermissionsAndSpecialAccessWithSearch() throws InterruptedException {
        shadowOf(app).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        PermissionManagerMainActivity activity = open();
        PermissionManagerAppFragment apps = fragment(activity, PermissionManagerAppFragment.class);
        waitFor(() -> apps.adapter != null && apps.adapter.getItemCount() == 2);
        RecyclerView appList = apps.getView().findViewById(R.id.rv_apps);
        assertEquals(List.of("Camera Plus / 3 sensitive permissions", "Maps / 1 sensitive permission"),
                texts(appList, R.id.tv_app_name, R.id.tv_permission_count));

        clickable(activity.titleBar, activity.getString(R.string.search)).performClick();
        find(activity.titleBar, EditText.class).setText("map");
        waitFor(() -> texts(appList, R.id.tv_app_name).equals(List.of("Maps")));

        activity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PermissionManagerLabelFragment labels = fragment(activity, PermissionManagerLabelFragment.class);
        RecyclerView labelList = labels.getView().findViewById(R.id.listview);
        waitFor(() -> labelList.getAdapter() != null && labelList.getAdapter().getItemCount() > 0);
        assertEquals(List.of("Location / 2", "Camera / 1", "Microphone / 1", "Physical activity / 0"),
                texts(labelList, R.id.tv_title, R.id.tv_count).subList(0, 4));

        activity.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PermissionManagerSpecialAccessFragment special = fragment(activity, PermissionManagerSpecialAccessFragment.class);
        RecyclerView specialList = special.getView().findViewById(R.id.rv_list);
        assertEquals(activity.getString(R.string.text_permission_manager_usage), texts(specialList, R.id.tv_title).get(5));
        specialList.getChildAt(5).performClick();
        assertEquals(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void anAppShowsItsPermissionGroupsFilteredToTheGrantedOnes() throws InterruptedException {
        shadowOf(app).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        PackageInfo camera = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.example.camera");
        camera.requestedPermissionsFlags[0] = PackageInfo.REQUESTED_PERMISSION_GRANTED;
        PermissionManagerMainActivity activity = open();
        PermissionManagerAppFragment apps = fragment(activity, PermissionManagerAppFragment.class);
        waitFor(() -> apps.adapter != null && apps.adapter.getItemCount() == 2);
        RecyclerView appList = apps.getView().findViewById(R.id.rv_apps);
        texts(appList);
        appList.getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AppPermissionsActivity.class.getName(), intent.getComponent().getClassName());

        AppPermissionsActivity permissions = Robolectric.buildActivity(AppPermissionsActivity.class, intent).setup().get();
        waitFor(() -> permissions.adapter.getItemCount() > 0);
        assertEquals("This app asks for 3 permissions", ((TextView) permissions.findViewById(R.id.tv_comment)).getText().toString());
        int[] row = {R.id.tv_title, R.id.tv_count, R.id.tv_status};
        assertEquals(List.of("Sensitive permissions / 3", "Precise location / Not granted", "Camera / Granted",
                "Microphone / Not granted", "Other permissions / 0", "No other permissions"), texts(permissions.listView, row));
        clickable(permissions.titleBar, permissions.getString(R.string.selection)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        androidx.fragment.app.DialogFragment filter = null;
        for (Fragment f : permissions.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment) filter = (androidx.fragment.app.DialogFragment) f;
        }
        android.widget.ListView choices = find(filter.getDialog().getWindow().getDecorView(), android.widget.ListView.class);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("Sensitive permissions / 1", "Camera / Granted", "Other permissions / 0", "No other permissions"),
                texts(permissions.listView, row));
    }
}
