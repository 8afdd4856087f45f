package ora.lib.news;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import app.core.FeatureRouter;
import ora.lib.news.ui.activity.NewsActivity;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29.1: a pushed or reminded article opens in the news screen's WebView; links to apps leave only as BROWSABLE intents. */
@RunWith(AppTestRunner.class)
public class NewsTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    private Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Bundle article(String url, String trackingId) {
        Bundle extra = new Bundle();
        extra.putString("news://contnet_url", url);
        extra.putString("news://tracking_id", trackingId);
        extra.putString("news://news_title", "Local weather");
        return extra;
    }

    @Test
    public void theArticleOpensInTheNewsScreenAndAppLinksLeaveAsBrowsable() {
        assertTrue(FeatureRouter.routeFeature(from(), "news", article("https://news.example.org/a/1", "t-17")));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        assertEquals("https://news.example.org/a/1", shadowOf(news.webView).getLastLoadedUrl());
        assertEquals("Local weather", news.titleBar.title);

        WebViewClient client = shadowOf(news.webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(news.webView, "https://news.example.org/a/2"));
        assertTrue(client.shouldOverrideUrlLoading(news.webView,
                "intent://open#Intent;scheme=app;component=phone.master.clean.battery.antivirus.ora/ora.lib.main.ui.activity.LandingActivity;end"));
        Intent external = shadowOf(app).getNextStartedActivity();
        assertTrue(external.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(external.getComponent());
    }

    @Test
    public void anArticleWithoutItsUrlOrTrackingIdIsNotOpened() {
        assertFalse(FeatureRouter.routeFeature(from(), "news", article("", "t-18")));
        assertFalse(FeatureRouter.routeFeature(from(), "news", article("https://news.example.org/a/3", null)));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
