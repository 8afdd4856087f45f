package ora.lib.news.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import androidx.media3.exoplayer.analytics.h_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.AnalyticsManager;

import app.base.ui.BaseFinishActivity;
import app.news.web.NewsWebChromeClient;
import app.news.web.NewsWebViewClient;

import com.welvelix.common.ui.view.ThWebView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

import presenter.BasePresenter2;

/**
 * Shows a news article (pushed or reminded) in a web view, with back and forward in the title bar
 * and pull to refresh. Links to other apps leave only as BROWSABLE intents.
 */
public class NewsActivity extends BaseFinishActivity<BasePresenter2> {
    public static final Logger2 LOG = Logger2.create(NewsActivity.class);

    public ThWebView webView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TitleBar titleBar;
    public TitleBar.i_2 backMenuItem;
    public TitleBar.i_2 forwardMenuItem;

    /**
     * Opens the article; the tracking id and whether the notification was delayed go to analytics.
     */
    public static void start(Activity activity, String url, String trackingId, String title, boolean isDelayed) {
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("news://contnet_url", url);
        intent.putExtra("news://tracking_id", trackingId);
        intent.putExtra("news://news_title", title);
        intent.putExtra("news://is_delayed", isDelayed);
        activity.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Intent intent = getIntent();
        String url = intent.getStringExtra("news://contnet_url");
        if (TextUtils.isEmpty(url)) {
            LOG.error("No news url", null);
            finish();
            return;
        }
        String title = intent.getStringExtra("news://news_title");

        titleBar = findViewById(R.id.title_bar);
        backMenuItem = new TitleBar.i_2(new TitleBar.b(),
                new TitleBar.e_2(R.string.back), (TitleBar.ActionListener) () -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        forwardMenuItem = new TitleBar.i_2(new TitleBar.b(), new TitleBar.e_2(R.string.forward), new h_2(this, 26));
        backMenuItem.disabled = true;
        forwardMenuItem.disabled = true;
        ArrayList<TitleBar.i_2> items = new ArrayList<>();
        items.add(backMenuItem);
        items.add(forwardMenuItem);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.f(TextUtils.isEmpty(title) ? getString(R.string.title_news) : title);
        configure.g(v -> finish());
        titleBar.h = items;
        configure.d(2);
        configure.a();

        progressBar = findViewById(R.id.progress_bar);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        webView = findViewById(R.id.web_view);
        swipeRefreshLayout.setOnRefreshListener(() -> webView.reload());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.setWebChromeClient(new NewsWebChromeClient(this, this));
        webView.loadUrl(url);

        if (!intent.getBooleanExtra("news://is_debug", false)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("tracking_id", intent.getStringExtra("news://tracking_id"));
            params.put("is_delayed", intent.getBooleanExtra("news://is_delayed", false));
            AnalyticsManager.getInstance().sendEvent("news_open", params);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
        }
        super.onDestroy();
    }
}
