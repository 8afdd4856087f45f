/*
 * Redirects launches that arrived through an activity alias to the screen behind it. It reads the
 * originalComponent extra and accepts only short class names starting with ora.lib.alias. For the
 * web browser landing alias, it starts WebBrowserActivity with the incoming action and, when
 * allowed, the incoming data. It sends an app-open analytics event and returns true only when it
 * started an activity.
 */
package app.jump;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.webkit.URLUtil;

import androidx.appcompat.widget.f_2;

import com.safedk.android.utils.Logger;

import analytics.AnalyticsManager;
import logging.Logger2;

import ora.lib.securebrowser.ui.activity.WebBrowserActivity;

public final class AliasIntentRouter {

    public static final Logger2 logger = new Logger2(AliasIntentRouter.class.getSimpleName());

    public static boolean tryJumpToTarget(Activity activity, Intent intent) {
        logger.debug("==> jumpToTargetActivityIfNeeded");

        if (intent == null || intent.getParcelableExtra("originalComponent") == null) {
            logger.debug("Intent is null or original component is null, nothing to jump");
            return false;
        }

        ComponentName originalComponent = intent.getParcelableExtra("originalComponent");
        String className = originalComponent.getShortClassName();
        if (className == null || !className.startsWith("ora.lib.alias")) {
            return false;
        }
        logger.debug("className: " + className);

        String fromUI = null;
        String toFeature = null;
        boolean isJumpIntent = false;
        // Any other alias name skips this block, so no event is sent and false is returned.
        if ("ora.lib.alias.LandingForWebBrowserActivity".equalsIgnoreCase(className)) {
            Intent intentToSecureBrowserActivity = new Intent(activity, WebBrowserActivity.class);
            intentToSecureBrowserActivity.setAction(intent.getAction());
            // Data is copied only if it is absent or is a network URL. An http or https URI
            // passes; a file or content URI is dropped, and the browser opens without data.
            if (intent.getData() == null || URLUtil.isNetworkUrl(intent.getData().toString())) {
                intentToSecureBrowserActivity.setData(intent.getData());
            }
            safedkStartActivity(activity, intentToSecureBrowserActivity);
            // Passing 0 for both the enter and exit animations turns off the transition animation.
            activity.overridePendingTransition(0, 0);

            logger.debug("Jump to WebBrowserActivity");
            isJumpIntent = true;
            fromUI = "OpenIntent";
            toFeature = "secure_browser";
        }

        if (isJumpIntent) {
            logger.debug("It is jump intent");
            AnalyticsManager.getInstance().sendEvent("OTH_AppOpenTrack", f_2.i("from", fromUI, "to", toFeature));
        }

        return isJumpIntent;
    }

    // Starts the activity through SafeDK's logging wrapper; a null intent is ignored
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
