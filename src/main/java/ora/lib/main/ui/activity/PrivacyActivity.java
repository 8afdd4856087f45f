/*
 * Shows a privacy screen with a policy entry and a toggle for allowing user-data collection,
 * stored as is_collect_user_data_allowed in the "main" preferences file. Each toggle change writes
 * the new value and rebuilds the whole list through setupList. Only when the toggle is switched
 * off does it also log disable_allow_collect_data.
 */
package ora.lib.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.base.ui.BaseFinishActivity;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import analytics.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

import phone.master.clean.battery.antivirus.ora.R;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

public class PrivacyActivity extends BaseFinishActivity {

    public final com.welvelix.common.ui.thinklist.a_2.c_2 toggleListener = new com.welvelix.common.ui.thinklist.a_2.c_2() {
        @Override
        public boolean a(int itemId, boolean isOn) {
            return true;
        }

        @Override
        public void b(int itemId, boolean isOn) {
            SharedPreferences sp = getSharedPreferences("main", Context.MODE_PRIVATE);
            final SharedPreferences.Editor edit  = (sp == null)? null: sp.edit();
            if (edit != null) {
                edit.putBoolean("is_collect_user_data_allowed", isOn);
                edit.apply();
            }
            // Rebuilding right after the write makes the toggle show the value just applied, since
            // setupList reads the same key back from the same preferences file.
            setupList();

            if (!isOn) {
                AnalyticsManager.getInstance().logEvent("disable_allow_collect_data", null);
            }
        }
    };
    public final androidx.core.view.inputmethod.a_2 itemClickListener = new androidx.core.view.inputmethod.a_2(PrivacyActivity.this, 25);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleBuilder = titleBar.getConfigure();

        titleBuilder.e(R.string.privacy);
        titleBuilder.g(new com.facebook.login.d_2(this, 23));
        titleBuilder.a();

        setupList();
    }
    /**
     * Called from onCreate and after every toggle. Each call creates new items and a new adapter
     * and sets it on tl_list, replacing the previous one.
     */
    public final void setupList() {
        List<ThinkItem> items = new ArrayList<>();
        ResetThinkItem privacyPolicyTextItem = new ResetThinkItem(this, 1, getString(R.string.privacy_policy));
        privacyPolicyTextItem.setThinkItemClickListener(itemClickListener);
        items.add(privacyPolicyTextItem);

        com.welvelix.common.ui.thinklist.a_2 allowDataUseItem;
        final SharedPreferences sp = getSharedPreferences("main", Context.MODE_PRIVATE);
        // Defaults to allowed: the value is true when the preferences object is null or the key
        // was never written.
        boolean isCheck = (sp == null) || sp.getBoolean("is_collect_user_data_allowed", true);

        allowDataUseItem = new com.welvelix.common.ui.thinklist.a_2(getString(R.string.desc_allow_collect_user_data),
                PrivacyActivity.this, isCheck, 2);
        allowDataUseItem.setComment(getString(R.string.desc_allow_collect_user_data_details));
        allowDataUseItem.setToggleButtonClickListener(toggleListener);
        items.add(allowDataUseItem);

        ThinkItemAdapter itemAdapter = new ThinkItemAdapter(items);
        ThinkList listView = findViewById(R.id.tl_list);
        listView.setAdapter(itemAdapter);
    }

}
