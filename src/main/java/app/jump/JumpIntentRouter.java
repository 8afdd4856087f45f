/*
 * Handles intents whose action is exactly jump_feature, with case-sensitive matching. It hands the
 * to_feature extra and the optional params bundle to FeatureRouter.routeFeature. If the action
 * differs or routing fails, it returns false without sending analytics. After a successful route
 * it sends an app-open event built from the from_ui and to_feature extras.
 */
package app.jump;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.f_2;

import analytics.AnalyticsManager;
import logging.Logger2;

import app.core.FeatureRouter;

import java.util.HashMap;

public final class JumpIntentRouter {

    public static final Logger2 logger = new Logger2("JumpIntents");

    public static boolean handleJumpIntent(Activity activity, Intent intent) {
        logger.debug("==> jumpToTargetActivityIfNeeded");

        if (intent == null || intent.getAction() == null) {
            logger.debug("Intent is null or action is null, nothing to jump");
            return false;
        }

        String action = intent.getAction();
        boolean isJumpIntent = "jump_feature".equals(action);
        if (!isJumpIntent) {
            return false;
        }

        String from = intent.getStringExtra("from_ui");
        String to = intent.getStringExtra("to_feature");
        Bundle extras = intent.getBundleExtra("params");

        // to may be null when the extra is missing; the call below receives it as is.
        boolean result = FeatureRouter.routeFeature(activity, to, extras);
        if (!result){
            return false;
        }
        logger.debug("It is jump intent, " + from + " -> " + to);

        // With a params bundle, the event is sent only if the bundle holds widget_type. A bundle
        // without it sends no event, but the method still returns true.
        if (extras == null) {
            AnalyticsManager.getInstance().sendEvent("OTH_AppOpenTrack", f_2.i("from", from, "to", to));
        } else {
            String widgetType = extras.getString("widget_type");
            if (widgetType != null) {
                HashMap params = f_2.i("from", from, "to", to);
                params.put("widget_type", widgetType);
                AnalyticsManager.getInstance().sendEvent("OTH_AppOpenTrack", params);
            }
        }

        // This is always true here, because every other path returned earlier.
        return isJumpIntent;
    }
}
