package ora.lib.antivirus.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.base.ui.BaseInterstitialActivity;
import app.clicklistener.ActivityClickListener;
import app.dialog.DialogClickListener;
import app.scan.view.FileScanView;
import app.scan.view.ScanView2;

import mvp.RequiresPresenter;

import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import ora.lib.common.avengine.model.ScanResult;

import phone.master.clean.battery.antivirus.ora.R;

import virusscan.ThreatTextHelper;

/**
 * The antivirus result of one app, opened from the "new app installed" reminder
 * (extra "avsa://package_name"): the app is scanned and its verdict shown, with uninstall and
 * ignore for a detected app.
 */
@RequiresPresenter(AntivirusAppsPresenter.class)
public class AntivirusAppsActivity extends BaseInterstitialActivity<FileScanView> implements ScanView2 {
    public static final String EXTRA_PACKAGE_NAME = "avsa://package_name";
    private static final int REQUEST_UNINSTALL = 1;

    /**
     * The scanned app: the target of "Uninstall" and of the ignore confirmation.
     */
    public String uninstallPackageName;
    public String pendingItem;

    public ImageView iconImageView;
    public TextView appNameTextView;
    public TextView stateTextView;
    public TextView detailsTextView;
    public ProgressBar progressBar;
    public Button uninstallButton;
    public Button ignoreButton;
    public Button doneButton;

    /**
     * Asks before the app goes to the ignore list.
     */
    public static class ConfirmActionDialogFragment extends AlertDialogFragment.HostedDialogFragment<AntivirusAppsActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.text_add_to_ignore_list);
            builder.setPositiveButton(R.string.th_continue, new DialogClickListener(this, 1));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            return builder.build();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_apps);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.TitleBarConfigure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_antivirus);
        configure.setBackListener(v -> finish());
        configure.apply();

        iconImageView = findViewById(com.applovin.mediation.adapters.google.R.id.iv_icon);
        appNameTextView = findViewById(R.id.tv_app_name);
        stateTextView = findViewById(R.id.tv_state);
        detailsTextView = findViewById(R.id.tv_details);
        progressBar = findViewById(R.id.pb_progress);
        uninstallButton = findViewById(R.id.btn_uninstall);
        ignoreButton = findViewById(R.id.btn_ignore);
        doneButton = findViewById(R.id.btn_done);

        uninstallButton.setOnClickListener(new ActivityClickListener(this, 5));
        ignoreButton.setOnClickListener(v -> new ConfirmActionDialogFragment().showSafely(this, "ConfirmActionDialogFragment"));
        doneButton.setOnClickListener(v -> finish());

        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }
        uninstallPackageName = packageName;
        pendingItem = packageName;

        PackageManager packageManager = getPackageManager();
        appNameTextView.setText(packageName);
        try {
            iconImageView.setImageDrawable(packageManager.getApplicationIcon(packageName));
            appNameTextView.setText(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {
            iconImageView.setImageDrawable(null);
        }
        // The presenter scans an installed app and reports a missing one as complete.
        getPresenter().showError(packageName);
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        stateTextView.setText(R.string.desc_scan_virus);
        detailsTextView.setText(null);
        uninstallButton.setVisibility(View.GONE);
        ignoreButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);
    }

    @Override
    public void showScanResult(@Nullable ScanResult scanResult) {
        progressBar.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
        if (scanResult != null && scanResult.type == ScanResult.TYPE_THREAT && scanResult.score > 6) {
            stateTextView.setTextColor(ContextCompat.getColor(this, R.color.red_main));
            stateTextView.setText(TextUtils.isEmpty(scanResult.virusName) ? getString(R.string.text_virus_detected) : scanResult.virusName);
            String summary = ThreatTextHelper.getSummary(this, scanResult.virusName);
            detailsTextView.setText(TextUtils.isEmpty(summary) ? scanResult.description : summary);
            uninstallButton.setVisibility(View.VISIBLE);
            ignoreButton.setVisibility(View.VISIBLE);
        } else if (scanResult != null) {
            stateTextView.setTextColor(ContextCompat.getColor(this, com.ironsource.sdk.mediation.R.color.colorPrimary));
            stateTextView.setText(R.string.text_no_viruses_detected);
            detailsTextView.setText(null);
        } else {
            stateTextView.setText(R.string.text_scan_failed);
            detailsTextView.setText(null);
        }
    }

    @Override
    public void showScanComplete() {
        // The app is not installed (any more).
        progressBar.setVisibility(View.GONE);
        stateTextView.setText(R.string.text_app_not_installed);
        uninstallButton.setVisibility(View.GONE);
        ignoreButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScanCanceled() {
        // The app went to the ignore list.
        Toast.makeText(this, R.string.text_added_to_ignore_list, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNINSTALL) {
            // The result code is not trusted; the app's presence decides.
            getPresenter().showError(uninstallPackageName);
        }
    }

    @Override
    public void onAdReturned() {
        finish();
    }

    @Override
    public String getInterstitialAdScene() {
        return "I_TR_Antivirus";
    }
}
