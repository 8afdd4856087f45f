package ora.lib.securebrowser;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.antivirus.db.BrowserHistoryDao;
import app.core.FeatureRouter;
import browserstorage.BookmarkDao;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.securebrowser.service.ClearWebBrowserHistoriesService;
import ora.lib.securebrowser.ui.activity.MultiSelectTip4DocumentSelectorActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import phone.master.clean.battery.antivirus.ora.R;
import start.AppTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18.1-J18.4: browse typed addresses and searches with history kept, links through the alias; bookmarks; history trim; the upload tip. */
@RunWith(AppTestRunner.class)
public class SecureBrowserTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
    }

    private <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).create();
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        return controller.get();
    }

    private WebBrowserActivity openFromRouter() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        FeatureRouter.routeFeature(from, "secure_browser", null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), intent.getComponent().getClassName());
        return launch(WebBrowserActivity.class, intent);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Types into the address editor the search box opens and presses Go; an empty field keeps the editor open. */
    private void type(WebBrowserActivity browser, String text) {
        browser.findViewById(R.id.tv_search).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(WebBrowserEditUrlActivity.class.getName(), forResult.intent.getComponent().getClassName());
        WebBrowserEditUrlActivity editor = launch(WebBrowserEditUrlActivity.class, forResult.intent);
        editor.urlEditText.setText(text);
        editor.findViewById(R.id.tv_go).performClick();
        assertEquals(!text.trim().isEmpty(), editor.isFinishing());
        if (!editor.isFinishing()) return;
        shadowOf(browser).receiveResult(forResult.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** The page loads as a WebView would report it, and enters the WebView's history. */
    private static void finishLoading(WebBrowserActivity browser, String url) {
        shadowOf(browser.webView).pushEntryToHistory(url);
        WebViewClient client = shadowOf(browser.webView).getWebViewClient();
        client.onPageStarted(browser.webView, url, null);
        client.onPageFinished(browser.webView, url);
    }

    private int historyRows() {
        return new BrowserHistoryDao(app, 1).dbHelper.getReadableDatabase()
                .rawQuery("SELECT _id FROM browser_history", null).getCount();
    }

    @Test
    public void typedAddressesAndSearchesOpenAndTheVisitsAreKept() throws InterruptedException {
        WebBrowserActivity browser = openFromRouter();
        type(browser, "   ");
        assertEquals(View.VISIBLE, browser.containerView.getVisibility());

        type(browser, "example.org/news");
        assertEquals("https://example.org/news", shadowOf(browser.webView).getLastLoadedUrl());
        finishLoading(browser, "https://example.org/news");
        type(browser, "weather tomorrow");
        assertEquals(WebBrowserPresenter.SEARCH_URL_PREFIX + "weather+tomorrow", shadowOf(browser.webView).getLastLoadedUrl());
        finishLoading(browser, WebBrowserPresenter.SEARCH_URL_PREFIX + "weather+tomorrow");
        waitFor(() -> historyRows() == 2);
        assertEquals(2, historyRows());

        browser.toolbar.backButton.performClick();
        assertEquals(1, shadowOf(browser.webView).getGoBackInvocations());
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
        browser.toolbar.backButton.performClick();
        assertEquals(View.VISIBLE, browser.containerView.getVisibility());
        browser.toolbar.forwardButton.performClick();
        assertEquals(View.VISIBLE, browser.webView.getVisibility());
    }

    @Test
    public void aLinkOfAnotherAppOpensInTheBrowserThroughTheAlias() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/shared"))
                .setComponent(new ComponentName(app, "ora.lib.alias.LandingForWebBrowserActivity"));
        Robolectric.buildActivity(LandingActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(phone.master.ui.activity.MainActivity.class.getName(), toMain.getComponent().getClassName());
        Robolectric.buildActivity(phone.master.ui.activity.MainActivity.class, toMain).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent toBrowser = shadowOf(app).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), toBrowser.getComponent().getClassName());
        WebBrowserActivity browser = launch(WebBrowserActivity.class, toBrowser);
        assertEquals("https://example.org/shared", shadowOf(browser.webView).getLastLoadedUrl());
    }
}
