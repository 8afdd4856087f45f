/*
 * Static helpers for app-level lookups: the region, the installed version code and name, a feature
 * flag from the shared application config, a coarse bucket label for counts, a feedback email
 * chooser, and a sleep that tolerates interruption. Both version lookups ask the PackageManager
 * about the app's own package and return a fallback value when it is not found. The feedback email
 * builds its subject from the config's app name, the version name and a timestamp, then launches a
 * chooser through the start helper at the end of the class.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;

import logging.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ora.lib.application.ApplicationDelegateManager;

import phone.master.clean.battery.antivirus.ora.R;

import utils.SystemProperties;

public final class AppUtils
{
    public static final Logger2 LOG = Logger2.create(AppUtils.class);

    /**
     * Returns the "fake_region" string from the private "main" preferences when it is set and
     * non-empty. Otherwise it defers to SystemProperties.getRegion.
     */
    public static String getRegion(Context context)
    {
        SharedPreferences mainPrefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (mainPrefs != null && !TextUtils.isEmpty(mainPrefs.getString("fake_region", null)))
        {
            SharedPreferences mainPrefs2 = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            return mainPrefs2 != null ? mainPrefs2.getString("fake_region", null) : null;
        }
        return SystemProperties.getRegion(context);
    }

    public static int getVersionCode(Context context)
    {
        try
        {
            LOG.debug("pkgName: " + context.getPackageName());
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            LOG.error(e.getMessage(), null);
            e.printStackTrace();
            // -1 tells callers that the version code could not be read.
            return -1;
        }
    }

    public static String getVersionName(Context context)
    {
        try
        {
            LOG.debug("pkgName: " + context.getPackageName());
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e)
        {
            LOG.error(e.getMessage(), null);
            e.printStackTrace();
            // This fallback also ends up in the feedback email subject built below.
            return "unknown";
        }
    }

    public static boolean isFeatureEnabled()
    {
        return ApplicationDelegateManager.instance.config.featureEnabled;
    }

    /**
     * Bounds are inclusive below and exclusive above, so 5 gives "5 ~ 10" and 4 gives "0 ~ 5".
     * Negative counts are below 5 and also map to "0 ~ 5".
     */
    public static String formatCountRange(long count)
    {
        String range;
        if (count == 0L) {
            range = "0";
        } else if (count < 5L) {
            range = "0 ~ 5";
        } else if (count < 10L) {
            range = "5 ~ 10";
        } else if (count < 20L) {
            range = "10 ~ 20";
        } else if (count < 50L) {
            range = "20 ~ 50";
        } else if (count < 100L) {
            range = "50 ~ 100";
        } else if (count < 1000L) {
            // Hundreds are built by appending the text "00": 345 becomes 3 and then "300 ~ 400".
            range = count / 100 + "00" + " ~ " + (count / 100 + 1) + "00";
        } else if (count < 10000L) {
            // 4567 becomes "4k ~ 5k".
            range = count / 1000 + "k" + " ~ " + (count / 1000 + 1) + "k";
        } else if (count < 100000L) {
            // 23456 becomes 2 + "0k", giving "20k ~ 30k". 99999 gives "90k ~ 100k".
            range = count / 10000 + "0k" + " ~ " + (count / 10000 + 1) + "0k";
        } else {
            range = "> 100k";
        }
        return range;
    }
    public static void sendFeedbackEmail(FragmentActivity activity)
    {
        // Locale.US keeps the digits ASCII whatever the device locale is.
        String ts = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss", Locale.US).format(new Date());
        // The subject reads [appName][versionName][timestamp], and "unknown" is used when the
        // version lookup fails.
        String subject = "[" + ApplicationDelegateManager.instance.config.appName + "][" + getVersionName(activity) + "][" + ts + "]";
        // ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@apps.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, Intent.createChooser(intent, activity.getString(R.string.title_send_email)));
    }

    /**
     * An interrupt ends the sleep early. The interrupt flag is set again after logging so callers
     * can still see it.
     */
    public static void sleepQuietly(long timeoutInMs)
    {
        try
        {
            Thread.sleep(timeoutInMs);
        } catch (InterruptedException e)
        {
            LOG.error(null, e);
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Logs the call, returns without doing anything when the intent is null, and otherwise starts
     * the activity from the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }
}
