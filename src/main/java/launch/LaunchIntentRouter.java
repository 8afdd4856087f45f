package launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import analytics.AnalyticsManager;

import app.core.FeatureRouter;

import logging.Logger2;

/**
 * Routes a launch that names a feature in its extras without the jump action: a push message
 * opened from the notification tray, forwarded by the landing screen with "to_feature" and the
 * message data. The feature's parameters are the "params" bundle, else the original extras.
 */
public final class LaunchIntentRouter {
    public static final Logger2 logger = new Logger2("LaunchIntentRouter");

    private LaunchIntentRouter() {
    }

    public static boolean handleIntent(Activity activity, Intent intent) {
        if (intent == null) {
            return false;
        }
        String toFeature = intent.getStringExtra("to_feature");
        if (TextUtils.isEmpty(toFeature)) {
            return false;
        }
        Bundle originalExtras = intent.getBundleExtra("original_extra");
        Bundle params = intent.getBundleExtra("params");
        if (params == null) {
            params = originalExtras;
        }
        String from = intent.getStringExtra("from_ui");
        if (TextUtils.isEmpty(from)) {
            boolean isPush = originalExtras != null && !TextUtils.isEmpty(originalExtras.getString("google.message_id"));
            from = isPush ? "Push" : "Launch";
        }
        if (!FeatureRouter.routeFeature(activity, toFeature, params)) {
            logger.debug("Unknown feature: " + toFeature);
            return false;
        }
        logger.debug("It is launch intent, " + from + " -> " + toFeature);
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("from", from);
        eventParams.put("to", toFeature);
        AnalyticsManager.getInstance().sendEvent("OTH_AppOpenTrack", eventParams);
        return true;
    }
}
