/*
 * Lists rows for permission and system-setting actions, with ids 105 to 111, all sent to one
 * shared click listener built with this activity. Two rows are added only on Android 11 (API level
 * R) and later. onActivityResult reports the outcome of request codes 101 and 102 as toasts.
 * onResume and onDestroy clear TipIndicator whenever shouldRefreshPermissions is true.
 */
package ora.lib.main.ui.activity.developer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.trackselection.o_2;

import app.base.ui.BaseFinishActivity;

import app.callback2.ClickActionListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.ads.ActivityStarter;
import app.ads.TipIndicator;

import phone.master.clean.battery.antivirus.ora.R;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

public class PermissionsDeveloperActivity extends BaseFinishActivity {
    public static final int REQUEST_CODE = 0;
    /**
     * A field initializer creates this one listener instance before onCreate runs. Every row below
     * shares it and passes its own id.
     */
    public final o_2 itemClickListener = new o_2(this, 23);
    /**
     * Starts false. While it stays false, neither onResume nor onDestroy touches TipIndicator.
     */
    public boolean shouldRefreshPermissions = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar)).getConfigure();
        configure.setTitle("Permissions");
        configure.setBackButtonListener(new ClickActionListener(this, 16));
        configure.apply();

        List<ThinkItem> thinkItemList = new ArrayList<>();

        ResetThinkItem floatingItem = new ResetThinkItem(this, 105, "Floating Window");
        floatingItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(floatingItem);

        ResetThinkItem allUsageAccessItem = new ResetThinkItem(this, 106, "All Usage Access");
        allUsageAccessItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(allUsageAccessItem);

        ResetThinkItem usageAccessItem = new ResetThinkItem(this, 107, "Usage Access");
        usageAccessItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(usageAccessItem);

        ResetThinkItem notificationAccessItem = new ResetThinkItem(this, 108, "Notification Access");
        notificationAccessItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(notificationAccessItem);

        // Build.VERSION_CODES.R is API level 30. Older devices get five rows, and newer ones get
        // seven.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResetThinkItem manageAllFilesItem = new ResetThinkItem(this, 109, "Manage All Files Access");
            manageAllFilesItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(manageAllFilesItem);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ResetThinkItem clearAppCacheItem = new ResetThinkItem(this, 110, "Clear App Cache");
            clearAppCacheItem.setThinkItemClickListener(itemClickListener);
            thinkItemList.add(clearAppCacheItem);
        }

        ResetThinkItem batteryOptimizationItem = new ResetThinkItem(this, 111, "Ignore Battery Optimization");
        batteryOptimizationItem.setThinkItemClickListener(itemClickListener);
        thinkItemList.add(batteryOptimizationItem);

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(new ThinkItemAdapter(thinkItemList));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For code 101 only the result code decides the toast. Code 102 ignores the result code
        // and checks ActivityStarter.isGranted. Any other code only reaches super.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "OK", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 102) {
            if (ActivityStarter.isGranted(this)) {
                Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Runs before super.onDestroy, while the activity is still a usable context.
        if (shouldRefreshPermissions) {
            TipIndicator.clearIndicator(this);
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Also runs on every resume, including the return from a settings screen, so the indicator
        // is cleared without recreating the activity.
        if (shouldRefreshPermissions) {
            TipIndicator.clearIndicator(this);
        }
    }
}
