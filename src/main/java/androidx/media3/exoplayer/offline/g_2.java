package androidx.media3.exoplayer.offline;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import thinkitem.ThinkItem;

import data.AppConfig;

import ora.lib.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;

/**
 * Shared list item click handler; {@code mode} selects the target's type.
 */
public final class g_2 implements ThinkItem.OnItemClickListener {
    public final Object target;
    public final int mode;

    public g_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onItemClick(int position, int id) {
        switch (mode) {
            case 11: {
                // Antivirus settings rows: 2 ignore list, 3 check the virus patterns, 4 (debug
                // builds) forget the pattern version so the next check downloads again.
                AntivirusSettingsActivity activity = (AntivirusSettingsActivity) target;
                if (id == 2) {
                    activity.startActivity(new Intent(activity, AntivirusIgnoreListMainActivity.class));
                } else if (id == 3) {
                    activity.startActivity(new Intent(activity, VirusPatternUpdateActivity.class));
                } else if (id == 4) {
                    AppConfig.host.setString(activity, AppConfig.KEY_PATTERN_VERSION_NAME, "0");
                    AppConfig.host.setLong(activity, AppConfig.KEY_PATTERN_VERSION_CODE, 0L);
                    SharedPreferences preferences = activity.getSharedPreferences(AppConfig.PREFS_NAME, 0);
                    if (preferences != null) {
                        preferences.edit().putLong("pattern_display_version", 0L).apply();
                    }
                    Toast.makeText(activity, "Pattern version reset", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                break;
        }
    }
}
