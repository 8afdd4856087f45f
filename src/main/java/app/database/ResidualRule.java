package app.database;

import android.content.Context;
import android.database.Cursor;

import database.DatabaseHelper;
import logging.Logger2;
import solrizo.PackageNameDao;

/**
 * Names for the residual files of removed apps: the app name recorded in the package-to-name
 * cache while the app was still installed.
 */
public final class ResidualRule {
    public static final Logger2 LOG = Logger2.forClass(ResidualRule.class);
    public final Context context;

    public ResidualRule(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The cached app name of the package, or null when none was recorded.
     */
    public String getLabel(String packageName) {
        PackageNameDao dao = new PackageNameDao(context);
        try (Cursor cursor = ((DatabaseHelper) dao.dbHelper).getReadableDatabase().query("package_to_name",
                new String[]{"app_name"}, "package_name = ?", new String[]{packageName}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            LOG.error("Fail to read app name of " + packageName, e);
        }
        return null;
    }
}
