/*
 * Opens an app's store listing. openMarket tries the market: scheme first, then the web listing
 * URL, and shows a failure toast if neither starts. launchMarketApp accepts only those two URL
 * prefixes and prefers the Play Store app when it is installed.
 */
package app.util.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

import utils.SystemProperties;

public final class MarketLauncher {
    public static final Logger2 logger = new Logger2("MarketHost");

    public static String buildMarketUrl(int type, String packageName) {
        // Type 2 selects the web listing prefix and any other value the market: scheme. Either is
        // followed by the package name and a fixed referrer query.
        return android.support.v4.media.b.k(new StringBuilder(), (type == 2 ? "https://play.google.com/store/apps/details?id=" : "market://details?id="), packageName, "&referrer=utm_source%3Dnull%26utm_medium%3Dnull%26utm_campaign%3Dnull");
    }

    public static void openMarket(FragmentActivity activity, String packageName) {
        String url = buildMarketUrl(1, packageName);
        if (!launchMarketApp(activity, url)) {
            if (!launchMarketApp(activity, buildMarketUrl(2, packageName))) {
                Toast.makeText(activity, activity.getString(R.string.th_dialog_content_open_android_market_failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean launchMarketApp(FragmentActivity activity, String url) {
        String str = null;
        boolean isMarketUrl = !TextUtils.isEmpty(url) && (url.startsWith("https://play.google.com/store/apps/details?id=") || url.startsWith("market://details?id="));
        // Other URLs are logged and rejected without starting anything.
        if (!isMarketUrl) {
            logger.error("Not market url. Url: " + url);
            return false;
        }
        
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // When com.android.vending is installed, the intent is pinned to it.
        if (SystemProperties.isAppInstalled(activity, "com.android.vending")) {
            str = "com.android.vending";
        }

        if (str != null) {
            intent.setPackage(str);
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                // Retry without restricting the intent to the Play Store package
                try {
                    // If no activity accepts the pinned intent, it is retried unpinned so any
                    // handler may open the URL.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (ActivityNotFoundException ignored) {
                    return false;
                }
            }
        } else {
            // Without the store app any handler for the URL is used, and false means none exists.
            try {
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
    }
}
