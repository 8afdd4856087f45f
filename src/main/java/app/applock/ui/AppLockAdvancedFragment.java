package app.applock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import locksettings.AppLockMainHelper;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * The Advanced tab of app lock: break-in alerts, the disguise lock and the settings.
 */
public class AppLockAdvancedFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applock_advanced, container, false);
        view.findViewById(R.id.v_break_in_alerts).setOnClickListener(v -> openBreakInAlerts());
        view.findViewById(R.id.v_disguise_lock).setOnClickListener(v -> openDisguiseLock());
        view.findViewById(R.id.v_settings).setOnClickListener(v ->
                startActivity(new Intent(requireContext(), AppLockSettingsActivity.class)));
        return view;
    }

    public void openBreakInAlerts() {
        startActivity(AppLockMainHelper.breakInAlertsIntent(requireContext()));
    }

    public void openDisguiseLock() {
        startActivity(AppLockMainHelper.disguiseLockIntent(requireContext()));
    }
}
