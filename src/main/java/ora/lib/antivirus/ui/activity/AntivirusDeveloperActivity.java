package ora.lib.antivirus.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Locale;

import antivirusengine.AntivirusEngine;

import app.base.ui.BaseFinishActivity;
import app.clicklistener.ActionClickListener;

import data.AppConfig;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

import thinkitem.ResetThinkItem;
import thinkitem.ThinkItem;
import thinkitem.ThinkItemAdapter;

/**
 * Developer switches of the antivirus: the scan procedure toasts, the server error toast, the
 * installed patterns and the reset of the "recently cleaned" shortcut.
 */
public class AntivirusDeveloperActivity extends BaseFinishActivity<BasePresenter2> {

    private final ToggleItem.ToggleButtonClickListener toggleListener = new ToggleItem.ToggleButtonClickListener() {
        @Override
        public boolean shouldToggle(int position, boolean toOn) {
            return true;
        }

        @Override
        public void onToggle(int position, boolean isOn) {
            SharedPreferences preferences = getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);
            if (preferences == null) {
                return;
            }
            if (position == 1) {
                preferences.edit().putBoolean("should_show_procedure_toast", isOn).apply();
            } else if (position == 2) {
                preferences.edit().putBoolean("should_toast_server_corrupted", isOn).apply();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_settings);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.TitleBarConfigure configure = titleBar.getConfigure();
        configure.setTitle("Antivirus Developer");
        configure.setBackListener(new ActionClickListener(this, 1));
        configure.apply();

        SharedPreferences preferences = getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);
        ArrayList items = new ArrayList<>();
        ToggleItem procedureToastItem = new ToggleItem("Show Scan Procedure Toast", this,
                preferences != null && preferences.getBoolean("should_show_procedure_toast", false), 1);
        procedureToastItem.setToggleButtonClickListener(toggleListener);
        items.add(procedureToastItem);
        ToggleItem serverToastItem = new ToggleItem("Toast When Server Answer Corrupted", this,
                preferences != null && preferences.getBoolean("should_toast_server_corrupted", false), 2);
        serverToastItem.setToggleButtonClickListener(toggleListener);
        items.add(serverToastItem);

        ResetThinkItem patternItem = new ResetThinkItem(this, 3, "Virus Patterns");
        patternItem.setValue(String.format(Locale.US, "%s (%d)",
                AppConfig.host.getString(this, AppConfig.KEY_PATTERN_VERSION_NAME, "0"),
                AntivirusEngine.getInstance(this).getPatterns().size()));
        items.add(patternItem);

        ResetThinkItem resetCleanItem = new ResetThinkItem(this, 4, "Reset Last Clean Threats Time");
        resetCleanItem.setThinkItemClickListener((ThinkItem.OnItemClickListener) (position, id) -> {
            SharedPreferences antivirusPreferences = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
            if (antivirusPreferences != null) {
                antivirusPreferences.edit().remove("last_clean_threats_time").apply();
            }
            Toast.makeText(this, "Reset", Toast.LENGTH_SHORT).show();
        });
        items.add(resetCleanItem);

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(new ThinkItemAdapter(items));
    }
}
