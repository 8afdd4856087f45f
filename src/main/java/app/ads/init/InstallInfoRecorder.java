/*
 * Records install and upgrade facts in the "main" preferences. A first install stores the
 * installing version code, a channel ID of 0 and a "Global" promotion source, then turns push off.
 * An upgrade stores the new and previous version codes. Each value goes through its own editor
 * with apply(), so writes are asynchronous, and a null preferences object just skips that write.
 */
package app.ads.init;

import android.content.Context;
import android.app.Application;
import android.content.SharedPreferences;

import app.core.ChannelUtils;
import app.subscription.PushManager;

public final class InstallInfoRecorder extends AppLifecycleAdapter {
    @Override
    public final void onFirstInstall(Application application, int versionCode) {
        SharedPreferences.Editor editor1;
        SharedPreferences.Editor editor2;
        SharedPreferences sharedPreferences3 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences3 == null) {
            editor1 = null;
        } else {
            editor1 = sharedPreferences3.edit();
        }
        if (editor1 != null) {
            // Keeps the version the user first installed, separate from the version_code written
            // on upgrades.
            editor1.putInt("fresh_install_version_code", versionCode);
            editor1.apply();
        }
        int defaultChannelId = ChannelUtils.defaultChannelId;
        SharedPreferences sharedPreferences4 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences4 == null) {
            editor2 = null;
        } else {
            editor2 = sharedPreferences4.edit();
        }
        if (editor2 != null) {
            // Stores 0 whatever the channel is; the ID looked up next is not written to
            // preferences.
            editor2.putInt("channel_id", 0);
            editor2.apply();
        }
        int channelId = ChannelUtils.getChannelId(application);
        SharedPreferences sharedPreferences5 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences5 != null) {
            editor = sharedPreferences5.edit();
        }
        if (editor != null) {
            android.support.v4.media.a_2.b(channelId);
            editor.putString("promotion_source", "Global");
            editor.apply();
        }
        // Push is switched off on each fresh install; upgrades leave it unchanged.
        PushManager.getInstance(application).setEnabled(false);
    }

    @Override
    public final void onVersionUpgrade(Application application, int oldVersionCode, int newVersionCode) {
        SharedPreferences.Editor editor1;
        SharedPreferences.Editor editor2 = null;
        SharedPreferences sharedPreferences3 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences3 == null) {
            editor1 = null;
        } else {
            editor1 = sharedPreferences3.edit();
        }
        if (editor1 != null) {
            // For example, upgrading from 41 to 42 stores version_code 42 and last_version_code
            // 41.
            editor1.putInt("version_code", newVersionCode);
            editor1.apply();
        }
        SharedPreferences sharedPreferences4 = application.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (sharedPreferences4 != null) {
            editor2 = sharedPreferences4.edit();
        }
        if (editor2 != null) {
            editor2.putInt("last_version_code", oldVersionCode);
            editor2.apply();
        }
    }
}
