/*
 * Shows a one-toggle developer screen for subscribing to the "test" push topic. The stored flag
 * "subscribe_to_push_topic_test" sets the toggle's start state, and each toggle saves the new
 * state and asks PushManager to subscribe or unsubscribe.
 */
package ora.lib.main.ui.activity.developer;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.util.AppUtils;

import app.base.ui.BaseFinishActivity;

import app.callback2.PositionClickListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import app.subscription.PushManager;

import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

public class PushDeveloperActivity extends BaseFinishActivity<BasePresenter2> {
    public static final int REQUEST_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar)).getConfigure();
        configure.setTitle("Push");
        configure.setBackButtonListener(new PositionClickListener(this, 22));
        configure.apply();

        List<ThinkItem> thinkItemList = new ArrayList<>();

        // When no flag is stored, the default follows AppUtils.isFeatureEnabled.
        boolean enabled = AppUtils.isFeatureEnabled();
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        // For example, with the feature enabled and no stored flag, the toggle starts on, even
        // before any subscribe request has been made.
        boolean isTestSubscriptionOn = sharedPreferences != null ? getSharedPreferences("main", MODE_PRIVATE).getBoolean("subscribe_to_push_topic_test", enabled) : enabled;
        ThinkToggleItem testTopicItem = new ThinkToggleItem("Subscribe to Topic Test", this, isTestSubscriptionOn, 100);
        testTopicItem.setToggleButtonClickListener(toggleClickListener);
        thinkItemList.add(testTopicItem);

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(new ThinkItemAdapter(thinkItemList));
    }

    public final ThinkToggleItem.OnToggleButtonClickListener toggleClickListener = new ThinkToggleItem.OnToggleButtonClickListener() {
        @Override
        public final boolean shouldToggle(int itemId, boolean isOn) {
            return true;
        }

        @Override
        public final void onToggled(int itemId, boolean isOn) {
            if (itemId == 100) {
                SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                if (edit != null) {
                    // The flag is saved before the request. apply() updates memory at once and
                    // writes to disk in the background.
                    edit.putBoolean("subscribe_to_push_topic_test", isOn);
                    edit.apply();
                }
                // The topic name "test" is fixed. Turning the toggle on or off sends a new request
                // every time, even if the state did not change before.
                if (isOn) {
                    PushManager.getInstance(PushDeveloperActivity.this).requestSubscribe("test");
                } else {
                    PushManager.getInstance(PushDeveloperActivity.this).requestUnsubscribe("test");
                }
            }
        }
    };
}
