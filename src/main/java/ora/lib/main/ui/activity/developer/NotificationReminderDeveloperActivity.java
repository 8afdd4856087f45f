/*
 * Shows a one-toggle developer screen for the "always_notify_remind" flag in the "main"
 * preferences. onCreate reads the stored value to set the toggle's start state, and the listener
 * writes each new state back.
 */
package ora.lib.main.ui.activity.developer;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.base.ui.BaseFinishActivity;

import listener.ActivityClickListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

public class NotificationReminderDeveloperActivity extends BaseFinishActivity<BasePresenter2> {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar)).getConfigure();
        configure.setTitle("Notification Reminder");
        configure.setBackButtonListener(new ActivityClickListener(this, 17));
        configure.apply();

        List<ThinkItem> thinkItemList = new ArrayList<>();

        // The start state is false when nothing is stored. The trailing 1 is the item id that
        // onToggled checks.
        ThinkToggleItem noxRemindItem = new ThinkToggleItem("Always Remind", this,
                (getSharedPreferences("main", MODE_PRIVATE) != null ? getSharedPreferences("main", MODE_PRIVATE).getBoolean("always_notify_remind", false) : false), 1);
        noxRemindItem.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(noxRemindItem);

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(new ThinkItemAdapter(thinkItemList));
    }

    /**
     * shouldToggle always returns true, so every tap flips the toggle. onToggled then saves the
     * new state with apply().
     */
    public final ThinkToggleItem.OnToggleButtonClickListener toggleClickListener = new ThinkToggleItem.OnToggleButtonClickListener() {
        @Override
        public final boolean shouldToggle(int itemId, boolean isOn) {
            return true;
        }

        @Override
        public final void onToggled(int itemId, boolean isOn) {
            // Only id 1 is handled; a toggle with any other id is ignored.
            if (itemId == 1) {
                SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (edit != null) {
                    edit.putBoolean("always_notify_remind", isOn);
                    edit.apply();
                }
            }
        }
    };
}
