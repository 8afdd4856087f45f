package ora.lib.securebrowser;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.time.Duration;

import app.antivirus.db.BrowserHistoryDao;
import browserstorage.BookmarkDao;
import ora.lib.main.ui.activity.LandingActivity;
import browser.WebBrowserHelper;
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
import static start.MediaTests.idleUntil;
import static start.MediaTests.launch;
import static start.MediaTests.openFromRouter;

/** J18.1-J18.4: browse typed addresses and searches with history kept, links through the alias; bookmarks; history trim; the upload tip. */
@RunWith(AppTestRunner.class)
@Config(shadows = SecureBrowserTest.ShadowJobQueue.class)
public class SecureBrowserTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        // The history and bookmark database helper is a process singleton; each test starts on a fresh install.
        storage.StorageDatabase.instance = null;
        ShadowJobQueue.work.clear();
        // JobIntentService keeps the JobScheduler of the first application it met.
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.app.JobIntentService.class, "sClassWorkEnqueuer").clear();
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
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
        WebBrowserActivity browser = openFromRouter("secure_browser", WebBrowserActivity.class);
        type(browser, "   ");
        assertEquals(View.VISIBLE, browser.containerView.getVisibility());

        type(browser, "example.org/news");
        assertEquals("https://example.org/news", shadowOf(browser.webView).getLastLoadedUrl());
        finishLoading(browser, "https://example.org/news");
        type(browser, "weather tomorrow");
        assertEquals(WebBrowserPresenter.SEARCH_URL_PREFIX + "weather+tomorrow", shadowOf(browser.webView).getLastLoadedUrl());
        finishLoading(browser, WebBrowserPresenter.SEARCH_URL_PREFIX + "weather+tomorrow");
        idleUntil(() -> historyRows() == 2);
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

    @Test
    public void aFileThePageMakesItselfIsNotQueuedForDownload() throws InterruptedException {
        WebBrowserActivity browser = openFromRouter("secure_browser", WebBrowserActivity.class);
        type(browser, "example.org/report");
        finishLoading(browser, "https://example.org/report");
        // The page builds the file itself and offers it by a blob address; the user confirms the download.
        shadowOf(browser.webView).getDownloadListener().onDownloadStart("blob:https://example.org/6f1c2a", "", "", "application/pdf", 1200);
        WebBrowserActivity.SaveImageDialogFragment save = shown(browser, WebBrowserActivity.SaveImageDialogFragment.class);
        ((AlertDialog) save.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(browser.isFinishing());
        assertEquals(0, shadowOf((android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    private static <T extends DialogFragment> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        activity.getSupportFragmentManager().executePendingTransactions();
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        return null;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void bookmarksAreAddedFromAPageAndTheListAddsEditsAndDeletes() throws InterruptedException {
        WebBrowserActivity browser = openFromRouter("secure_browser", WebBrowserActivity.class);
        type(browser, "example.org/recipes");
        finishLoading(browser, "https://example.org/recipes");
        browser.toolbar.bookmarkButton.performClick();
        BookmarkDao dao = new BookmarkDao(app);
        idleUntil(() -> dao.findBookmarkId("https://example.org/recipes") >= 0);
        assertTrue(browser.toolbar.bookmarkButton.isSelected());

        browser.toolbar.bookmarkButton.performLongClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebBrowserBookmarkActivity.class.getName(), intent.getComponent().getClassName());
        WebBrowserBookmarkActivity list = launch(WebBrowserBookmarkActivity.class, intent);
        idleUntil(() -> list.mAdapter.getItemCount() == 1);
        assertEquals(1, list.mAdapter.getItemCount());

        // Add: an empty address adds nothing; a filled one is listed.
        new androidx.media3.exoplayer.offline.g_2(list, 27).onClick(null);
        WebBrowserBookmarkActivity.EditBookmarkDialogFragment add = shown(list, WebBrowserBookmarkActivity.EditBookmarkDialogFragment.class);
        editTexts(add).get(0).setText("Maps");
        editTexts(add).get(1).setText("https://maps.example.org/");
        ((AlertDialog) add.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> list.mAdapter.getItemCount() == 2);
        assertEquals(2, dao.getBookmarks().size());

        // Edit the first row through its long-press menu.
        RecyclerView rows = laidOut(list.findViewById(R.id.rv_bookmarks));
        rows.getChildAt(0).performLongClick();
        android.widget.PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        WebBrowserBookmarkActivity.EditBookmarkDialogFragment edit = shown(list, WebBrowserBookmarkActivity.EditBookmarkDialogFragment.class);
        long editedId = edit.bookmarkId;
        editTexts(edit).get(0).setText("Renamed");
        ((AlertDialog) edit.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> titleOf(dao, editedId).equals("Renamed"));
        assertEquals("Renamed", titleOf(dao, editedId));

        // Delete it through the same menu.
        laidOut(list.findViewById(R.id.rv_bookmarks)).getChildAt(0).performLongClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        idleUntil(() -> list.mAdapter.getItemCount() == 1);
        assertEquals(1, dao.getBookmarks().size());
        assertEquals("", titleOf(dao, editedId));
    }

    /** The dialog's title and address fields. */
    private static java.util.List<EditText> editTexts(DialogFragment dialog) {
        java.util.List<EditText> found = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getDialog().getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof EditText) found.add((EditText) view);
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }

    private static String titleOf(BookmarkDao dao, long id) {
        for (bookmarkmodel.Bookmark bookmark : dao.getBookmarks()) {
            if (bookmark.id == id) return bookmark.title;
        }
        return "";
    }

    @Test
    public void openingTheBrowserTrimsOldAndSurplusHistoryAndClearAllEmptiesIt() throws Exception {
        SQLiteDatabase db = new BrowserHistoryDao(app, 1).dbHelper.getWritableDatabase();
        long now = System.currentTimeMillis();
        db.beginTransaction();
        for (int i = 0; i < 2003; i++) {
            ContentValues row = new ContentValues();
            row.put("url", "https://site" + i + ".example/");
            row.put("host", "site" + i + ".example");
            row.put("title", "Site " + i);
            row.put("last_visit_time_utc", now - i * 60_000L);
            db.insert("browser_history", null, row);
        }
        ContentValues old = new ContentValues();
        old.put("url", "https://old.example/");
        old.put("host", "old.example");
        old.put("last_visit_time_utc", now - 61L * 24 * 3600 * 1000);
        db.insert("browser_history", null, old);
        db.setTransactionSuccessful();
        db.endTransaction();

        browserstorage.BrowserPaths.init(app);
        File oldIcon = favIcon("old.example");
        File keptIcon = favIcon("site5.example");

        WebBrowserActivity browser = openFromRouter("secure_browser", WebBrowserActivity.class);
        runHistoryJob();
        idleUntil(() -> historyRows() == 2000);
        assertEquals(2000, historyRows());
        assertEquals(0, db.rawQuery("SELECT _id FROM browser_history WHERE host IN ('old.example', 'site2002.example')", null).getCount());
        assertFalse(oldIcon.exists());
        assertTrue(keptIcon.exists());

        // The menu's "clear history", confirmed.
        browser.toolbar.menuButton.performClick();
        android.widget.ListView menuItems = ((AlertDialog) browser.menuDialog).getListView();
        menuItems.performItemClick(null, 2, 2);
        browser.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) browser.getSupportFragmentManager().findFragmentByTag("ConfirmClearHistoryDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runHistoryJob();
        idleUntil(() -> historyRows() == 0);
        assertEquals(0, historyRows());
        assertFalse(keptIcon.exists());
    }

    private static File favIcon(String host) throws java.io.IOException {
        File icon = browserstorage.FavIconController.getFavIconFile(host);
        icon.getParentFile().mkdirs();
        assertTrue(icon.createNewFile());
        return icon;
    }

    /** Robolectric's JobScheduler keeps an enqueued job but drops its work; this one keeps the work as the system's queue does. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class ShadowJobQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final java.util.Queue<android.app.job.JobWorkItem> work = new java.util.concurrent.ConcurrentLinkedQueue<>();

        @Implementation
        @Override
        public int enqueue(android.app.job.JobInfo job, android.app.job.JobWorkItem item) {
            work.add(item);
            return super.enqueue(job, item);
        }
    }

    /** Runs the app's pending history job as the system does: binds the job's service and hands it the enqueued work. */
    private void runHistoryJob() throws Exception {
        android.app.job.JobInfo job = app.getSystemService(android.app.job.JobScheduler.class).getPendingJob(WebBrowserHelper.CLEAR_HISTORIES_JOB_ID);
        android.app.Service service = Robolectric.buildService(Class.forName(job.getService().getClassName())
                .asSubclass(android.app.Service.class)).create().get();
        android.os.Binder callback = new android.os.Binder();
        callback.attachInterface((android.app.job.IJobCallback) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{android.app.job.IJobCallback.class}, (proxy, method, args) -> method.getName().equals("dequeueWork")
                        ? ShadowJobQueue.work.poll() : method.getName().equals("completeWork") ? Boolean.TRUE : null), android.app.job.IJobCallback.Stub.DESCRIPTOR);
        android.app.job.IJobService.Stub.asInterface(service.onBind(new Intent())).startJob(new android.app.job.JobParameters(callback, null,
                job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null));
        idleUntil(() -> ShadowJobQueue.work.isEmpty());
    }

    /** A page's file input asking for several files, as the WebView hands it to the chrome client. */
    private static android.webkit.WebChromeClient.FileChooserParams severalFiles() {
        return new android.webkit.WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN_MULTIPLE; }
            public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        };
    }

    @Test
    public void uploadingSeveralFilesShowsTheMultiSelectTipUntilNeverShow() {
        WebBrowserActivity browser = openFromRouter("secure_browser", WebBrowserActivity.class);
        assertTrue(browser.chromeClient.onShowFileChooser(browser.webView, uris -> { }, severalFiles()));
        Intent tipIntent = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(browser).getNextStartedActivity().getAction());
        assertEquals(MultiSelectTip4DocumentSelectorActivity.class.getName(), tipIntent.getComponent().getClassName());

        MultiSelectTip4DocumentSelectorActivity tip = launch(MultiSelectTip4DocumentSelectorActivity.class, tipIntent);
        DialogFragment dialog = shown(tip, MultiSelectTip4DocumentSelectorActivity.TipDialogFragment.class);
        android.widget.Button never = ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE);
        never.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.getDialog().isShowing());
        // The tip screen closes with its dialog; the dismiss notice is queued behind the next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(tip.isFinishing());

        browser.chromeClient.onShowFileChooser(browser.webView, uris -> { }, severalFiles());
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(browser).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(browser).getNextStartedActivity());
    }
}
