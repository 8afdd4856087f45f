package ora.lib.securebrowser.ui.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.browser.listener.BaseBrowserActivity;
import app.browser.listener.BrowserWebViewClient;
import app.browser.listener.DelayedBrowserAction;
import app.browser.listener.DeleteBookmarkClickListener;
import app.browser.listener.DownloadConfirmClickListener;
import app.browser.listener.DownloadStartListener;
import app.browser.listener.FullscreenTouchListener;
import app.dialog.DialogClickListener;
import app.telsara.listeners.ActionRunnable;
import app.ui.clickactions.ActivityActionClickListener;
import app.ui.listener.AnimationUpdateDispatcher;
import app.ui.task.UiTaskRunnable;

import breakin.BreakInAlertHelper;

import browser.WebBrowserHelper;

import browserstorage.BrowserPaths;
import browserstorage.FavIconController;

import com.velvotra.core.d_2;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.ThWebView;

import guide.GuidePopup;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import logging.Logger2;

import mvp.RequiresPresenter;

import mvpview.BaseView;

import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.securebrowser.ui.view.BrowserBottomBar;
import ora.lib.securebrowser.ui.view.BrowserLocationBar;
import ora.lib.securebrowser.ui.view.ExitInhaleAnimView;

import phone.master.clean.battery.antivirus.ora.R;

import photoadapter.ClickAction;

/**
 * The secure browser. The home view offers a search box; a typed address or search opens in the
 * web view, with back and forward through the pages (a redirect chain counts as one step), the
 * visit history kept, bookmarks and downloads. On exit the cookies, cache and the pages of the
 * session are cleared with an animation. Links of other apps arrive as VIEW intents.
 */
@RequiresPresenter(WebBrowserPresenter.class)
public class WebBrowserActivity extends BaseBrowserActivity<WebBrowserPresenter> implements BaseView, BrowserBottomBar.Listener {
    public static final Logger2 LOGGER = Logger2.create(WebBrowserActivity.class);
    public static final Logger2 logger = LOGGER;

    /**
     * Needed to download into the public download folder before Android 10.
     */
    public static final String[] DOWNLOAD_PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new String[0] : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final int REQUEST_CODE_EDIT_URL = 5;
    public static final int REQUEST_CODE_FILE_CHOOSER = 6;

    /**
     * Shows the page dark by inverting its colours (pictures are inverted back).
     */
    public static final String DARK_MODE_SCRIPT = "(function(){var s=document.getElementById('__secure_browser_dark');"
            + "if(s)return;s=document.createElement('style');s.id='__secure_browser_dark';"
            + "s.innerHTML='html{filter:invert(1) hue-rotate(180deg);background:#fff}img,video,picture,canvas{filter:invert(1) hue-rotate(180deg)}';"
            + "document.documentElement.appendChild(s);})()";

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final HashMap<String, RedirectInfo> redirectMap = new HashMap<>();

    public WebView webView;
    public BrowserLocationBar locationBar;
    public BrowserBottomBar toolbar;
    public ProgressBar progressBar;
    public View containerView;
    public View headerView;
    public FrameLayout adContainerView;
    public FrameLayout fullscreenContainer;
    public View resultView;
    public ExitInhaleAnimView exitAnimView;
    public Dialog menuDialog;
    public GuidePopup bookmarkTipPopup;
    public d_2.d_3 adPresenter;
    public BreakInAlertHelper permissionHelper;
    public SystemUiController chromeClient;
    public ProgressUpdater progressUpdater;
    public ValueCallback<Uri[]> filePathCallback;

    public String currentUrl;
    public String lastViewUrl;
    public String lastStartedUrl;
    public long lastPageStartTime;
    public boolean urlLocked;
    public boolean homeShown = true;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        BrowserPaths.init(this);
        permissionHelper = new BreakInAlertHelper(this, R.string.title_secure_browser);
        permissionHelper.register();

        locationBar = findViewById(R.id.location_bar);
        toolbar = findViewById(R.id.bottom_bar);
        progressBar = findViewById(R.id.progress_bar);
        containerView = findViewById(R.id.v_home);
        headerView = findViewById(R.id.v_home_header);
        adContainerView = findViewById(R.id.fl_ad_container);
        fullscreenContainer = findViewById(R.id.fl_fullscreen);
        resultView = findViewById(R.id.v_result);
        exitAnimView = findViewById(R.id.v_exit_anim);
        webView = findViewById(R.id.web_view);

        locationBar.setListeners(new ClickAction(this, 4), v -> {
            if (webView != null) {
                webView.reload();
            }
        }, v -> {
            if (webView != null) {
                webView.stopLoading();
                locationBar.showRefreshButton();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new ClickAction(this, 4));
        toolbar.listener = this;
        toolbar.menuButton.setOnClickListener(new ActivityActionClickListener(this, 2));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        chromeClient = new SystemUiController(this);
        webView.setWebChromeClient(chromeClient);
        webView.setDownloadListener(new DownloadStartListener(this));

        progressUpdater = new ProgressUpdater(this);
        menuDialog = buildMenuDialog();

        showHomeView();
        handleIntent(getIntent());

        // The bookmark tip and the home ad wait until the screen is laid out.
        handler.postDelayed(new ActionRunnable(new BrowserCallback(this), 2), 1000L);
        containerView.post(new DelayedBrowserAction(this, 0));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * A VIEW intent (a link of another app, a bookmark) opens its address.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        String url = intent.getData().toString();
        LOGGER.debug("Open url of intent: " + url);
        loadUrl(url);
    }

    /**
     * Opens typed text: an address as it is, anything else as a search.
     */
    public final void openInput(String input) {
        String url = WebBrowserPresenter.getUrlToLoad(input);
        if (url != null) {
            loadUrl(url);
        }
    }

    public final void loadUrl(String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        homeShown = false;
        containerView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        lastPageStartTime = System.currentTimeMillis();
        locationBar.showUrl(url);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        progressUpdater.start();
        webView.loadUrl(url);
        refreshNavigationState();
    }

    /**
     * The home view with the search box; the page stays in the web view, so forward returns to it.
     */
    public final void showHomeView() {
        homeShown = true;
        if (webView != null) {
            webView.stopLoading();
            webView.setVisibility(View.GONE);
        }
        progressUpdater.stop();
        progressBar.setVisibility(View.GONE);
        containerView.setVisibility(View.VISIBLE);
        resetLocationBar();
        refreshNavigationState();
    }

    public final void resetLocationBar() {
        locationBar.reset();
    }

    /**
     * Back and forward buttons, the address and the bookmark state of the page shown.
     */
    public final void refreshNavigationState() {
        if (webView == null) {
            return;
        }
        toolbar.setBackEnabled(!homeShown);
        toolbar.setForwardEnabled(homeShown ? currentUrl != null : webView.canGoForward());
        if (!homeShown) {
            String url = webView.getUrl() != null ? webView.getUrl() : currentUrl;
            locationBar.showUrl(url);
            getPresenter().checkBookmark(url);
        } else {
            toolbar.bookmarkButton.setSelected(false);
        }
    }

    /**
     * Dark pages, when the browser's dark mode is on.
     */
    public static void applyDarkMode(WebBrowserActivity activity) {
        if (activity.webView != null) {
            activity.webView.evaluateJavascript(DARK_MODE_SCRIPT, null);
        }
    }

    public static boolean isDarkModeEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        return sp != null && sp.getBoolean("is_dark_mode_enabled", false);
    }

    /**
     * Runs a second after the browser opened: the bookmark button tip, shown once.
     */
    public static void handleBrowserCallback(WebBrowserActivity activity) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
        if (sp != null && sp.getBoolean("has_shown_bookmark_tip", false)) {
            return;
        }
        new UiTaskRunnable(activity, 4).run();
    }

    private Dialog buildMenuDialog() {
        CharSequence[] items = {
                getString(R.string.browser_menu_bookmarks),
                getString(R.string.browser_menu_dark_mode),
                getString(R.string.browser_menu_clear_history),
                getString(R.string.exit)};
        return new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> onMenuItemClicked(which))
                .create();
    }

    public final void onMenuItemClicked(int index) {
        switch (index) {
            case 0:
                openBookmarks();
                return;
            case 1: {
                boolean enabled = !isDarkModeEnabled(this);
                getSharedPreferences("secure_browser", Context.MODE_PRIVATE).edit().putBoolean("is_dark_mode_enabled", enabled).apply();
                if (enabled) {
                    applyDarkMode(this);
                } else if (!homeShown && webView != null) {
                    webView.reload();
                }
                return;
            }
            case 2:
                new ConfirmDialogFragment().showSafely(this, "ConfirmClearHistoryDialogFragment");
                return;
            default:
                exitWithClearing();
        }
    }

    public final void openBookmarks() {
        startActivity(new Intent(this, WebBrowserBookmarkActivity.class));
    }

    @Override
    public void onBackClicked() {
        goBack();
    }

    @Override
    public void onForwardClicked() {
        if (webView == null) {
            return;
        }
        if (homeShown) {
            if (currentUrl != null) {
                homeShown = false;
                containerView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                refreshNavigationState();
            }
        } else if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    @Override
    public void onHomeClicked() {
        showHomeView();
    }

    /**
     * On a page the page is bookmarked (or offered for removal); on the home view the bookmark list
     * opens.
     */
    @Override
    public void onBookmarkClicked() {
        if (homeShown || webView == null || webView.getUrl() == null) {
            openBookmarks();
            return;
        }
        getPresenter().toggleBookmark(webView.getUrl(), webView.getTitle());
    }

    @Override
    public void onBookmarkLongClicked() {
        openBookmarks();
    }

    /**
     * One page back; a page reached through a redirect chain goes back to the page before the
     * chain. From the first page the home view shows.
     */
    public final void goBack() {
        if (webView == null || homeShown) {
            return;
        }
        WebBackForwardList list = webView.copyBackForwardList();
        int current = list.getCurrentIndex();
        int target = current - 1;
        String url = webView.getUrl();
        RedirectInfo redirectInfo = url == null ? null : redirectMap.get(url);
        if (redirectInfo != null) {
            for (int i = current - 1; i >= 0; i--) {
                if (redirectInfo.originalUrl.equals(list.getItemAtIndex(i).getUrl())) {
                    target = i - 1;
                    break;
                }
            }
        }
        if (target >= 0) {
            webView.goBackOrForward(target - current);
        } else {
            showHomeView();
        }
    }

    @Override
    public void onBackPressed() {
        if (chromeClient != null && chromeClient.fullscreenView != null) {
            chromeClient.onHideCustomView();
            return;
        }
        if (!homeShown) {
            goBack();
            return;
        }
        exitWithClearing();
    }

    /**
     * Clears cookies, cache and the pages of this session, plays the exit animation over a capture
     * of the screen and shows the result before the browser closes.
     */
    public final void exitWithClearing() {
        if (urlLocked) {
            return;
        }
        urlLocked = true;
        View root = getWindow().getDecorView();
        Bitmap capture = null;
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            capture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(capture));
        }
        WebBrowserHelper.clearWebData(this);
        if (webView != null) {
            webView.clearHistory();
        }

        TaskCompleteAnimView taskCompleteAnimView = findViewById(R.id.v_task_complete);
        TextView titleView = findViewById(R.id.tv_result_title);
        TextView messageView = findViewById(R.id.tv_result_message);
        if (capture != null) {
            exitAnimView.bitmap = capture;
            exitAnimView.srcRect = new Rect(0, 0, capture.getWidth(), capture.getHeight());
            exitAnimView.animHeight = capture.getHeight();
            exitAnimView.setExitInhaleAnimListener(new com.applovin.mediation.adapters.c_2(this, taskCompleteAnimView, titleView, messageView));
            exitAnimView.setProgress1(0F);
            exitAnimView.setVisibility(View.VISIBLE);
            ValueAnimator animator = ValueAnimator.ofFloat(0F, 100F);
            animator.setDuration(800L);
            animator.addUpdateListener(new AnimationUpdateDispatcher(exitAnimView, 2));
            animator.start();
        } else {
            resultView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
        }
        handler.postDelayed(new DelayedBrowserAction(this, 1), 2500L);
    }

    public final void showDeleteBookmarkDialog(long bookmarkId) {
        DeleteBookmarkDialogFragment.newInstance(bookmarkId).showSafely(this, "DeleteBookmarkDialogFragment");
    }

    public final void showBookmarkState(boolean bookmarked) {
        toolbar.bookmarkButton.setSelected(bookmarked);
    }

    public final void onBookmarkAdded(boolean added) {
        showBookmarkState(added);
        if (added) {
            Toast.makeText(this, R.string.browser_toast_bookmark_added, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The address editor (request 5) keeps the address bar in edit mode until it returns.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (requestCode == REQUEST_CODE_EDIT_URL && locationBar != null) {
            locationBar.inEditMode = true;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT_URL) {
            locationBar.inEditMode = false;
            if (resultCode == Activity.RESULT_OK && data != null) {
                openInput(data.getStringExtra("url"));
            }
        } else if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                filePathCallback = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (progressUpdater != null) {
            progressUpdater.stop();
        }
        if (adPresenter != null) {
            adPresenter.destroy();
            adPresenter = null;
        }
        if (bookmarkTipPopup != null) {
            bookmarkTipPopup.dismiss();
        }
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        permissionHelper.unregister();
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * The page a redirect chain started from, and when the last step of the chain started.
     */
    public static final class RedirectInfo {
        public final String originalUrl;
        public final long timestamp;

        public RedirectInfo(String originalUrl, long timestamp) {
            this.originalUrl = originalUrl;
            this.timestamp = timestamp;
        }
    }

    /**
     * Posted once the browser has opened.
     */
    public static final class BrowserCallback {
        public final WebBrowserActivity webBrowserActivity;

        public BrowserCallback(WebBrowserActivity webBrowserActivity) {
            this.webBrowserActivity = webBrowserActivity;
        }
    }

    /**
     * Moves the progress bar on by itself while a page loads, up to 91%, until the page reports
     * its real progress or finishes.
     */
    public static final class ProgressUpdater {
        public static int sInstanceCount;

        private final WeakReference<WebBrowserActivity> activityRef;
        public boolean running;

        public ProgressUpdater(WebBrowserActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            sInstanceCount++;
        }

        public final WebBrowserActivity getActivity() {
            return activityRef.get();
        }

        public final void start() {
            if (running) {
                return;
            }
            running = true;
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 3), 500L);
        }

        public final void stop() {
            running = false;
        }
    }

    /**
     * The browser's chrome client: page progress, fav icons, full screen videos (system bars
     * hidden, a touch brings them back for three seconds) and file uploads.
     */
    public static final class SystemUiController extends ThWebView.WebDialogChromeClient {
        public final WebBrowserActivity browserActivity;
        public View fullscreenView;
        public CustomViewCallback customViewCallback;

        public SystemUiController(WebBrowserActivity activity) {
            super(activity);
            this.browserActivity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            ProgressBar progressBar = browserActivity.progressBar;
            if (newProgress >= 100) {
                browserActivity.progressUpdater.stop();
                progressBar.setVisibility(View.GONE);
            } else if (!browserActivity.homeShown) {
                progressBar.setVisibility(View.VISIBLE);
                if (newProgress > progressBar.getProgress()) {
                    progressBar.setProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            String url = view.getUrl();
            if (url == null || icon == null) {
                return;
            }
            FavIconController.getInstance().saveFavIcon(Uri.parse(url).getHost(), icon);
            if (!browserActivity.locationBar.inEditMode) {
                browserActivity.locationBar.favIconView.setImageBitmap(icon);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (fullscreenView != null) {
                callback.onCustomViewHidden();
                return;
            }
            fullscreenView = view;
            customViewCallback = callback;
            browserActivity.fullscreenContainer.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            browserActivity.fullscreenContainer.setVisibility(View.VISIBLE);
            view.setOnTouchListener(new FullscreenTouchListener(this, browserActivity));
            hideSystemUi();
        }

        @Override
        public void onHideCustomView() {
            if (fullscreenView == null) {
                return;
            }
            browserActivity.fullscreenContainer.removeView(fullscreenView);
            browserActivity.fullscreenContainer.setVisibility(View.GONE);
            fullscreenView = null;
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            View decorView = browserActivity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                    & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        public final void hideSystemUi() {
            WebBrowserActivity.LOGGER.debug("Hide navigation bar");
            View decorView = browserActivity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        /**
         * A page asks for files: the picker opens; for several files the multi-select tip shows
         * first, unless the user asked not to see it again.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            WebBrowserActivity activity = browserActivity;
            if (activity.filePathCallback != null) {
                activity.filePathCallback.onReceiveValue(null);
            }
            activity.filePathCallback = callback;
            boolean multiple = params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE;
            Intent intent = params.createIntent();
            if (multiple) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            try {
                activity.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
            } catch (Exception e) {
                LOGGER.error("No file picker", e);
                activity.filePathCallback = null;
                return false;
            }
            SharedPreferences sp = activity.getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
            if (multiple && (sp == null || !sp.getBoolean("multi_select_tip_for_document_never_show", false))) {
                activity.startActivity(new Intent(activity, MultiSelectTip4DocumentSelectorActivity.class));
            }
            return true;
        }
    }

    /**
     * Asks whether to download a file a page offered.
     */
    public static class SaveImageDialogFragment extends AlertDialogFragment.HostedDialogFragment<WebBrowserActivity> {

        public static SaveImageDialogFragment newInstance(String url, String pageUrl, String mimeType) {
            SaveImageDialogFragment fragment = new SaveImageDialogFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("page_url", pageUrl);
            args.putString("mime_type", mimeType);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle args = requireArguments();
            String url = args.getString("url");
            String fileName = URLUtil.guessFileName(url, null, args.getString("mime_type"));
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.browser_dialog_title_download);
            builder.message = fileName;
            builder.setPositiveButton(R.string.download, new DownloadConfirmClickListener(this, url, fileName));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.build();
        }
    }

    /**
     * Asks whether to remove the page shown from the bookmarks.
     */
    public static class DeleteBookmarkDialogFragment extends AlertDialogFragment.HostedDialogFragment<WebBrowserActivity> {

        public static DeleteBookmarkDialogFragment newInstance(long bookmarkId) {
            DeleteBookmarkDialogFragment fragment = new DeleteBookmarkDialogFragment();
            Bundle args = new Bundle();
            args.putLong("bookmark_id", bookmarkId);
            fragment.setArguments(args);
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            long bookmarkId = requireArguments().getLong("bookmark_id");
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.browser_dialog_title_delete_bookmark);
            builder.setPositiveButton(R.string.delete, new DeleteBookmarkClickListener(this, bookmarkId));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.build();
        }
    }

    /**
     * Asks whether to clear the whole browsing history.
     */
    public static class ConfirmDialogFragment extends AlertDialogFragment.HostedDialogFragment<WebBrowserActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.browser_dialog_title_clear_history);
            builder.setMessage(R.string.browser_dialog_msg_clear_history);
            builder.setPositiveButton(R.string.clear, new DialogClickListener(this, 11));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.build();
        }
    }
}
