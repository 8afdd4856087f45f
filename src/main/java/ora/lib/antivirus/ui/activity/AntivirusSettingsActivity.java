/*
 * Builds the antivirus settings list. It holds a realtime-protection toggle backed by
 * is_realtime_monitor_enabled in the "antivirus" preferences, and an ignore-list entry. When the
 * remote flag IsVirusPatternUpdateEnabled is on, a pattern-check entry is added, plus a
 * pattern-reset entry in debuggable builds. The toggle persists through RealtimeToggleListener;
 * the other entries share one click listener and carry ids 2, 3 and 4.
 */
package ora.lib.antivirus.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.media3.exoplayer.offline.g_2;

import app.base.ui.BaseFinishActivity;
import app.clicklistener.ActionClickListener;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import util.IoUtils;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

import config.RemoteConfig;

public class AntivirusSettingsActivity extends BaseFinishActivity<BasePresenter2> {

    /**
     * Shared by every clickable entry; each entry carries its own id (2, 3 or 4) for the listener
     * to tell them apart.
     */
    public final g_2 itemClickListener = new g_2(this, 11);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_settings);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.TitleBarConfigure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.setTitle(R.string.title_antivirus_settings);
        titleBarConfigure.setBackListener(new ActionClickListener(this, 3));
        titleBarConfigure.apply();

        // A raw list, because it mixes ToggleItem and ThinkItem entries for the same adapter.
        ArrayList items = new ArrayList<>();

        SharedPreferences s = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
        // The toggle starts on when the store is null or the key has never been written. Its id 1
        // matches the only case handled in onToggle.
        ToggleItem realTimeProtectionToggleItem = new ToggleItem(getString(R.string.text_realtime_protection), this,
                s == null || s.getBoolean("is_realtime_monitor_enabled", true), 1);
        realTimeProtectionToggleItem.setComment(getString(R.string.comment_suggest_scan_virus_when_app_installed));
        // toggleListener is declared at the end of the class, but it is initialized before
        // onCreate runs.
        realTimeProtectionToggleItem.setToggleButtonClickListener(toggleListener);
        items.add(realTimeProtectionToggleItem);

        ThinkItem ignoreListItem = new ResetThinkItem(this, 2, getString(R.string.title_ignore_list));
        ignoreListItem.setThinkItemClickListener(itemClickListener);
        items.add(ignoreListItem);

        RemoteConfig gmtConfig = RemoteConfig.getInstance();
        // When no remote value is present, the flag defaults to true, so the pattern-check entry
        // is shown.
        boolean isVirusSignatureUpdateEnabled = gmtConfig.getBoolean("app", "IsVirusPatternUpdateEnabled", true);
        if (isVirusSignatureUpdateEnabled) {
            ResetThinkItem checkSignatureItem = new ResetThinkItem(this, 3, getString(R.string.text_check_virus_pattern));
            checkSignatureItem.setThinkItemClickListener(itemClickListener);
            items.add(checkSignatureItem);

            // The reset entry appears only in debuggable builds, and only together with the
            // pattern-check entry.
            if (IoUtils.isDebuggable(this)) {
                ResetThinkItem digItem = new ResetThinkItem(this, 4, "Reset Pattern Version");
                digItem.setThinkItemClickListener(itemClickListener);
                items.add(digItem);
            }
        }

        ThinkItemAdapter adapter = new ThinkItemAdapter(items);
        ThinkList mTlMain = findViewById(R.id.tl_main);
        mTlMain.setAdapter(adapter);
    }

    /**
     * A non-static inner class, so it can reach the activity's getSharedPreferences.
     */
    private class RealtimeToggleListener implements ToggleItem.ToggleButtonClickListener {

        @Override
        public final boolean shouldToggle(int position, boolean toOn) {
            // Every toggle request is accepted, so the switch flips before onToggle stores the new
            // state.
            return true;
        }

        @Override
        public final void onToggle(int position, boolean isOn) {
            // Only position 1, the realtime-protection toggle, is persisted. Any other position is
            // ignored.
            switch (position) {
                case 1:
                    SharedPreferences s = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = s == null ? null : s.edit();
                    if (e != null) {
                        e.putBoolean("is_realtime_monitor_enabled", isOn);
                        e.apply();
                    }
                    break;
            }
        }
    }

    public final RealtimeToggleListener toggleListener = new RealtimeToggleListener();
}
