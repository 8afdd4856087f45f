/*
 * Shows the privacy policy page in a WebView. The page URL's query carries the current language,
 * country, app version code and the day's date, plus an optional anchor taken from the launching
 * intent. The WebView comes from the layout in onCreate and is destroyed in onDestroy;
 * pull-to-refresh is wired to a listener but switched off.
 */
package ora.lib.main.ui.activity;

import text.StringFormatter;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.constraintlayout.core.state.f_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.ui.BaseFinishActivity;

import app.util.AppUtils;

import com.welvelix.common.ui.view.TitleBar;

import logging.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.clicklistener.ActionClickListener;

import util.LocaleUtils;

import main.ui.PrivacyWebViewClient;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

public class PrivacyPolicyActivity extends BaseFinishActivity<BasePresenter2>{

    public static final Logger2 LOGGER = new Logger2("PrivacyPolicyActivity");
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API level 25 and below the override configuration is dropped, and the activity keeps
        // the configuration it already has.
        if (Build.VERSION.SDK_INT <= 25) {
            return;
        }

        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleBuilder = titleBar.getConfigure();

        titleBuilder.e(R.string.privacy_policy);
        titleBuilder.g(new ActionClickListener(this, 26));
        titleBuilder.a();

        webView = (WebView) findViewById(R.id.wv_main);

        // Lower-cased language and country codes of the current locale
        Locale locale = LocaleUtils.getCurrentLocale();
        String lan = locale.getLanguage().toLowerCase(locale);
        String rg = locale.getCountry().toLowerCase(locale);

        // Version of the app
        int appv = AppUtils.getVersionCode(getApplicationContext());

        // Current date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", locale);
        // The date is eight digits, year then month then day, formatted with the current locale.
        String dt = simpleDateFormat.format(new Date());

        // appv is an int formatted with %s, which gives its decimal digits. For language en and
        // country US, the query starts lan=en&rg=us.
        String url = String.format("https://apps.example/app/privacy_policy?lan=%s&rg=%s&appv=%s" +
                "&dt=%s&display_mode=embeddedview", lan, rg, appv, dt);

        String anchor = getIntent().getStringExtra("anchor");
        // The anchor is appended after '#' only when the extra is present and non-empty; a missing
        // extra leaves the URL unchanged.
        if (!TextUtils.isEmpty(anchor)) {
            url = StringFormatter.concat(url, "#", anchor);
        }

        LOGGER.debug("URL: " + url);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(false);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebViewClient(new PrivacyWebViewClient(this));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new f_2(27));
        // Pull-to-refresh is disabled
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public final void onDestroy() {
        // The view is destroyed before super.onDestroy, and the field is set to null so the
        // activity no longer holds the destroyed view.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
