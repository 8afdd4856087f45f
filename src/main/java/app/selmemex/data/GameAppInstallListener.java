/*
 * Keeps the game table in step with package changes. When a package is removed, its rows are
 * deleted. When an installed package counts as a game, its launcher activities are stored as new
 * boost games, excluding this app's own package. The reminder flag is then set in preferences and
 * a GameAppInstalledEvent is posted. Every callback returns false.
 */
package app.selmemex.data;

import app.notification.AppPrefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import app.install.AppInstallMonitor;

import util.IoUtils;

import database.DatabaseHelper;

import org.greenrobot.eventbus.EventBus;

import events.GameAppInstalledEvent;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ora.lib.selmemex.model.GameApp;

public final class GameAppInstallListener implements AppInstallMonitor.Listener {

    public static final Logger2 LOG = Logger2.create(GameAppInstallListener.class);

    @Override
    public boolean onAppReplaced(Context context, String str) {
        return false;

    }

    @Override
    public boolean onAppRemoved(Context context, String packageName, boolean replacing) {
        // Rows are matched by package name only, so every stored activity of that package is
        // removed.
        DatabaseHelper dbHelper = (DatabaseHelper) GameAppManager.getInstance(context).dbHelper.helper;
        String pkg = packageName;
        dbHelper.getReadableDatabase().delete("game_assistant_app",
                "package_name=? ",
                new String[]{pkg});

        return false;
    }

    @Override
    public boolean onAppInstalled(Context context, String packageName) {
        LOG.debug("==> onAppInstalled");

        GameAppManager manager = GameAppManager.getInstance(context);
        if (manager.isGamePackage(packageName)) {
            LOG.debug("Game is installed: " + packageName);

            // The launcher query covers all packages; the loop below keeps only entries whose
            // package equals the installed one, ignoring letter case.
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            PackageManager packageManager = manager.packageManager;
            List queryIntentActivities = null;
            try {
                queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            } catch (Exception e) {
                GameAppManager.LOG.error("exception happens when queryIntentActivities", e);
            }

            // games stays null when the query threw.
            final ArrayList games;
            if (queryIntentActivities == null) {
                games = null;
            } else {
                games = new ArrayList();
                Iterator it = queryIntentActivities.iterator();
                while (it.hasNext()) {

                    ActivityInfo info = ((ResolveInfo) it.next()).activityInfo;
                    String pkg = info.packageName;

                    // An entry is skipped if it belongs to this app's own package or to any
                    // package other than the one installed.
                    if (manager.context.getPackageName().equalsIgnoreCase(pkg) || !packageName.equalsIgnoreCase(info.packageName)) {
                        continue;

                    } else {
                        GameApp gm = new GameApp(info.packageName, info.name);
                        // addBoostGame stores this as is_new = 1.
                        gm.isNew = true;
                        games.add((Object) gm);
                    }
                }
            }

            if (!IoUtils.isEmpty(games)) {
                Iterator it = games.iterator();
                while (it.hasNext()) {
                    manager.addBoostGame((GameApp) it.next());
                }
            }

            // The reminder flag is set for every installed game, even when no launcher activity
            // was found or an insert returned false.
            SharedPreferences prefs = context.getSharedPreferences("game_assistant", Context.MODE_PRIVATE);
            android.content.SharedPreferences.Editor editor =
                    prefs != null ? prefs.edit() : null;
            if (editor != null) {
                editor.putBoolean("should_remind_new_games", true);
                editor.apply();
            }
            // Posted after the rows are written, so subscribers that read the table see the new
            // game.
            EventBus.getDefault().post(new GameAppInstalledEvent());
            return false;
        }

        return false;
    }
}
