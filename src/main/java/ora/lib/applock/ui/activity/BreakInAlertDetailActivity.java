/*
 * Shows one break-in alert full screen. The launching intent supplies the alert time ("time"), the
 * intruder photo path ("photo_path") and the package of the app involved ("package_name"). The
 * package is turned into an AppLockAppInfo, which gives the name used in the description text and
 * the icon that ImageLoader loads.
 */
package ora.lib.applock.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.login.d_2;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.view.TitleBar;

import listeners.NavClickListener;

import app.common.util.UiUtils;
import imageloader.ImageLoader;

import appinfo.AppLockAppInfo;

import phone.master.clean.battery.antivirus.ora.R;

public class BreakInAlertDetailActivity extends BaseAppLockActivity {

    /**
     * Fallback time used when the intent has no "time" extra.
     */
    public static final int DEFAULT_TIME = 0;

    public long alertTime;

    public String photoPath;

    public String packageName;

    public TitleBar titleBar;

    public RelativeLayout intruderInfoLayout;

    public boolean titleVisible = true;

    public boolean locked = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_break_in_alert_detail);
        Intent intent = getIntent();
        alertTime = intent.getLongExtra("time", DEFAULT_TIME);
        photoPath = intent.getStringExtra("photo_path");
        packageName = intent.getStringExtra("package_name");
        titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // The background colour is set on the TitleBar field before configure.apply() so the apply
        // step uses it.
        titleBar.titleBackgroundColor = ContextCompat.getColor(this, R.color.bg_photo_image_view_bar);
        configure.setBackListener(new NavClickListener(this, 7));
        configure.apply();
        intruderInfoLayout = findViewById(R.id.rl_intruder_info);
        PhotoView photoView = findViewById(R.id.photo_view);
        photoView.setOnClickListener(new d_2(this, 9));
        ImageView ivAppIcon = findViewById(com.ironsource.sdk.mediation.R.id.iv_app_icon);
        TextView tvTime = findViewById(R.id.tv_time);
        TextView tvDesc = findViewById(R.id.tv_desc);
        AppLockAppInfo appInfo = new AppLockAppInfo(packageName);
        appInfo.init(this);
        // appInfo.init fills the label; if that label is null or empty, "App" is put into the tip
        // instead.
        String appName = "App";
        String appLabel = appInfo.label;
        if (!TextUtils.isEmpty(appLabel)) {
            appName = appLabel;
        }
        String tip = getString(R.string.break_in_alert_tip, appName);
        // The tip resource is formatted with the app name and parsed as HTML, so markup in the
        // string resource renders as styled text.
        tvDesc.setText(Html.fromHtml(tip));
        tvTime.setText(UiUtils.formatSmartDate(this, alertTime));
        ImageLoader.with(this).load(appInfo).into(ivAppIcon);
        ImageLoader.with(this).load(photoPath).into(photoView);
    }
}
