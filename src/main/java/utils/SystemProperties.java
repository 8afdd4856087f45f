package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import androidx.core.content.FileProvider;
import common.SizeUtils;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;
import logging.Logger2;

/**
 * Device and package facts (system properties, screen size, installed packages, versions) and
 * window set-up helpers shared by many screens.
 */
public final class SystemProperties {

    public static final Logger2 LOG = Logger2.forClass(SystemProperties.class);
    public static final Logger2 LOGGER = LOG;
    public static final Logger2 logger = LOG;

    /** The language the user chose for the app; null follows the system. */
    public static Locale locale;

    private SystemProperties() {
    }

    // ---- system properties ----

    /** Value of an android system property ("" when unset or unreadable). */
    @SuppressLint("PrivateApi")
    public static String get(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            Object value = method.invoke(null, key, "");
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            LOG.debug("Fail to read system property " + key, e);
            return "";
        }
    }

    public static String getProperty(String key) {
        return get(key);
    }

    /** A switch this build never turns on; the caller's default applies. */
    public static boolean getFlag(boolean defaultValue) {
        return defaultValue;
    }

    /** A block this build never sets; the caller's default applies. */
    public static boolean isBlocked(boolean defaultValue) {
        return defaultValue;
    }

    // ---- packages ----

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** Files of a package that is still installed are not leftovers. */
    public static boolean isIgnored(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isSystemApp(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The app's label, or null when the package is not installed. */
    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            CharSequence label = packageManager.getApplicationLabel(info);
            return label == null ? null : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getLabel(Context context, String packageName) {
        return getAppLabel(context, packageName);
    }

    public static VersionInfo getPackageVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.versionCode = info.versionCode;
            versionInfo.versionName = info.versionName;
            return versionInfo;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** True when the running version is older than {@code latestVersionName} (dotted numbers). */
    public static boolean isObsoleteVersion(Context context, String latestVersionName) {
        if (TextUtils.isEmpty(latestVersionName)) {
            return false;
        }
        VersionInfo current = getPackageVersion(context, context.getPackageName());
        if (current == null || current.versionName == null) {
            return false;
        }
        return compareVersionNames(current.versionName, latestVersionName) < 0;
    }

    private static int compareVersionNames(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int va = i < partsA.length ? parseLeadingInt(partsA[i]) : 0;
            int vb = i < partsB.length ? parseLeadingInt(partsB[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseLeadingInt(String s) {
        int value = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
            value = value * 10 + (s.charAt(i) - '0');
        }
        return value;
    }

    /** Label, package and version of an APK file, or null when it cannot be parsed. */
    public static ApkInfo parseApkInfo(PackageManager packageManager, File file) {
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        if (packageInfo == null) {
            return null;
        }
        ApkInfo info = new ApkInfo();
        info.packageName = packageInfo.packageName;
        info.versionCode = packageInfo.versionCode;
        info.versionName = packageInfo.versionName;
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo != null) {
            applicationInfo.sourceDir = file.getAbsolutePath();
            applicationInfo.publicSourceDir = file.getAbsolutePath();
            CharSequence label = applicationInfo.loadLabel(packageManager);
            info.appName = label == null ? null : label.toString();
        }
        info.title = TextUtils.isEmpty(info.versionName) ? info.appName
                : (info.appName == null ? "" : info.appName) + " " + info.versionName;
        return info;
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    public static boolean isExternalStorageManager(Context context) {
        return Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager();
    }

    // ---- region and locale ----

    /** Country of the SIM card in upper case, or "" without one. */
    public static String getSimRegion(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        return country == null ? "" : country.toUpperCase(Locale.ENGLISH);
    }

    /** Country of the SIM card, else of the network, else of the locale, in upper case. */
    public static String getRegion(Context context) {
        String region = getSimRegion(context);
        if (TextUtils.isEmpty(region)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String network = telephonyManager == null ? null : telephonyManager.getNetworkCountryIso();
            region = network == null ? "" : network.toUpperCase(Locale.ENGLISH);
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry().toUpperCase(Locale.ENGLISH);
        }
        return region;
    }

    /** Puts {@link #locale} (or the system locale when null) into the app's resources. */
    public static void apply(Context context) {
        Locale target = locale != null ? locale : Resources.getSystem().getConfiguration().getLocales().get(0);
        Locale.setDefault(target);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(target);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    // ---- screen ----

    /** Size of the display in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static float getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    // ---- formatting ----

    public static String formatSize(long bytes) {
        return SizeUtils.formatSize(bytes);
    }

    public static String formatFileSize(long bytes) {
        return SizeUtils.formatSize(bytes);
    }

    /** Short month and day of a time, e.g. "Mar 5". */
    public static String formatDay(long timeMillis) {
        return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd"), timeMillis).toString();
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    // ---- windows ----

    public static void setStatusBarColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static void setWindowColor(Window window, int color) {
        setStatusBarColor(window, color);
        window.setNavigationBarColor(color);
    }

    public static void setBarColor(Window window, int color) {
        setWindowColor(window, color);
    }

    /** Lets the content draw behind a see-through status bar. */
    public static void setTransparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(0);
    }

    public static void setStatusBarTransparent(Window window) {
        setTransparentStatusBar(window);
    }

    public static void setupWindow(Window window) {
        setTransparentStatusBar(window);
    }

    public static void prepareWindow(Window window) {
        setTransparentStatusBar(window);
    }

    public static void initStatusBar(Window window) {
        setTransparentStatusBar(window);
    }

    /** Version of an installed package. */
    public static final class VersionInfo {
        public int versionCode;
        public String versionName;
    }

    /** What an APK file says about itself. */
    public static final class ApkInfo {
        public String appName;
        public String packageName;
        public int versionCode;
        public String versionName;
        public String title;
    }
}
