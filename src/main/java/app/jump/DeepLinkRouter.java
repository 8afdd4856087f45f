/*
 * Acts on deep links only when the host is open.app.ace, the path is /open_feature and a non-empty
 * feature query parameter is present. Host and path are compared case-insensitively, and each
 * failed check logs and returns false. A known feature id opens its activity through f_2.m, or
 * opens app lock through AppLockManager. It then sends a deep_link_ace event and an app-open event
 * and returns true.
 */
package app.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.f_2;

import analytics.AnalyticsManager;
import logging.Logger2;

import applock.AppLockManager;

import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

/**
 * Opens the feature named by the "feature" query parameter of an open_feature deep link.
 */
public final class DeepLinkRouter {

    public static final Logger2 logger = new Logger2(DeepLinkRouter.class.getSimpleName());

    public static boolean handleDeepLink(Activity activity, Intent intent) {
        logger.debug("==> jumpToTargetActivityIfNeeded");

        // A missing host is rejected here, before the host comparison below.
        if (intent == null || intent.getData() == null || intent.getData().getHost() == null) {
            logger.debug("Intent is null or data is null, nothing to jump");
            return false;
        }

        Uri data = intent.getData();
        String host = data.getHost();
        if (!"open.app.ace".equalsIgnoreCase(host)) {
            logger.warn("Unknown data host, host: " + host);
            return false;
        }

        String path = data.getPath();
        // getPath may return null; equalsIgnoreCase on the literal treats that as a mismatch.
        if (!"/open_feature".equalsIgnoreCase(path)) {
            logger.warn("Unknown data path, path: " + path);
            return false;
        }

        String featureId = data.getQueryParameter("feature");
        // isEmpty rejects both a missing parameter, which gives null, and a parameter given with
        // no value.
        if (TextUtils.isEmpty(featureId)) {
            logger.warn("Unexpected uri format, uri: " + data);
            return false;
        }
        logger.debug("featureId: " + featureId);

        // Ids match regardless of case, so feature=Antivirus opens the antivirus scan.
        if ("junk_clean".equalsIgnoreCase(featureId)) {
            f_2.m(activity, PrepareScanJunkActivity.class);
        } else if ("antivirus".equalsIgnoreCase(featureId)) {
            f_2.m(activity, PrepareScanVirusActivity.class);
        } else if ("notification_cleaner".equalsIgnoreCase(featureId)) {
            f_2.m(activity, TelsaRaMainActivity.class);
        } else if ("app_lock".equalsIgnoreCase(featureId)) {
            AppLockManager.getInstance(activity);
            AppLockManager.openAppLock(activity);
        } else if ("game_assistant".equalsIgnoreCase(featureId)) {
            f_2.m(activity, SelmeMexMainActivity.class);
        } else if ("similar_photos".equalsIgnoreCase(featureId)) {
            f_2.m(activity, SimilarPhotoMainActivity.class);
        } else if ("app_diary".equalsIgnoreCase(featureId)) {
            f_2.m(activity, AppDiaryActivity.class);
        } else if ("clipboard_manager".equalsIgnoreCase(featureId)) {
            f_2.m(activity, ClipboardManagerActivity.class);
        } else if ("secure_browser".equalsIgnoreCase(featureId)) {
            f_2.m(activity, WebBrowserActivity.class);
        } else {
            // An unknown id still sends deep_link_ace, with null parameters, but returns false and
            // sends no app-open event.
            AnalyticsManager.getInstance().sendEvent("deep_link_ace", null);
            return false;
        }

        // The events carry featureId exactly as received. For example, Antivirus is reported with
        // its capital letter, not lowercased.
        AnalyticsManager.getInstance().sendEvent("deep_link_ace", f_2.i("action", "open_feature", "feature_id", featureId));
        AnalyticsManager.getInstance().sendEvent("OTH_AppOpenTrack", f_2.i("from", "DeepLink", "to", featureId));

        return true;
    }
}
