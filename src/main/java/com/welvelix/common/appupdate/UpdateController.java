package com.welvelix.common.appupdate;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import common.PreferenceStore;
import config.RemoteConfig;
import logging.Logger2;

/**
 * The app update check: the latest version is described in Remote Config ("LatestVersionInfo", a
 * JSON object); a newer version than the installed one is offered in {@link UpdateDialogActivity},
 * unless the user skipped it. The app installs its {@link Callback} at start (AppSetupInitializer).
 */
public final class UpdateController {
    public static final Logger2 LOG = Logger2.create(UpdateController.class);
    public static final String KEY_VERSION_INFO = "LatestVersionInfo";

    private static volatile UpdateController instance;

    /** "app_update" preferences: LastCheckTime, LatestVersionCode, SkippedLatestVersionCode. */
    public final PreferenceStore preferences = new PreferenceStore("app_update");
    public Callback callback;

    /** What the update check needs from the app. */
    public interface Callback {
        Context getContext();
    }

    public static UpdateController getInstance() {
        if (instance == null) {
            synchronized (UpdateController.class) {
                if (instance == null) {
                    instance = new UpdateController();
                }
            }
        }
        return instance;
    }

    private UpdateController() {
    }

    /** The latest version from Remote Config, or null when none is set or it can't be read. */
    public static VersionInfo getLatestVersionInfo() {
        String json = RemoteConfig.getInstance().getString(KEY_VERSION_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return VersionInfo.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            LOG.error("Invalid " + KEY_VERSION_INFO + ": " + json, e);
            return null;
        }
    }

    /**
     * Offers the version when it is newer than the installed one and not skipped by the user.
     * Returns whether the update dialog was started.
     */
    public boolean showUpdateIfNeeded(VersionInfo info) {
        Context context = callback.getContext();
        int currentVersionCode = AppUtils.getVersionCode(context);
        if (info.versionCode <= currentVersionCode) {
            LOG.debug("No newer version, latest: " + info.versionCode + ", current: " + currentVersionCode);
            return false;
        }
        long skippedVersionCode = preferences.getLong(0L, context, "SkippedLatestVersionCode");
        if (skippedVersionCode >= info.versionCode && isSkippable(info)) {
            LOG.debug("Version " + info.versionCode + " was skipped by the user");
            return false;
        }
        preferences.putLong(info.versionCode, context, "LatestVersionCode");
        UpdateDialogActivity.start(context, info);
        return true;
    }

    /** An update is forced when the installed version is older than the oldest one still allowed. */
    public boolean isForceUpdate(VersionInfo info) {
        return callback != null && AppUtils.getVersionCode(callback.getContext()) < info.minVersionCode;
    }

    public boolean isSkippable(VersionInfo info) {
        return !isForceUpdate(info);
    }

    /** Forgets the offered version. */
    public static void resetUpdateInfo(Context context, PreferenceStore preferences) {
        preferences.putLong(0L, context, "LatestVersionCode");
    }

    /** Once the offered version (or a later one) is installed, its update info is reset. */
    public static void clearUpdateInfoIfUpdated(Context context) {
        PreferenceStore preferences = getInstance().preferences;
        long latestVersionCode = preferences.getLong(0L, context, "LatestVersionCode");
        if (latestVersionCode > 0 && AppUtils.getVersionCode(context) >= latestVersionCode) {
            LOG.debug("Version " + latestVersionCode + " is installed, reset update info");
            resetUpdateInfo(context, preferences);
        }
    }

    /**
     * One released version: updateAction 1 opens the store page (openUrl, or the app's market
     * page), 2 starts an in-app update from Play. checkFrequency is "Daily" or "Launch".
     */
    public static final class VersionInfo implements Parcelable {
        public long versionCode;
        public String versionName;
        public String title;
        public String[] updateNotes;
        public String imageUrl;
        public String openUrl;
        public int updateAction;
        public boolean immediateUpdate;
        public long minVersionCode;
        public int minSdkVersion;
        public String checkFrequency;

        public VersionInfo() {
        }

        public static VersionInfo fromJson(JSONObject json) {
            VersionInfo info = new VersionInfo();
            info.versionCode = json.optLong("versionCode");
            info.versionName = json.optString("versionName", "");
            info.title = json.optString("title", null);
            JSONArray notes = json.optJSONArray("updateNotes");
            if (notes != null) {
                info.updateNotes = new String[notes.length()];
                for (int i = 0; i < notes.length(); i++) {
                    info.updateNotes[i] = notes.optString(i);
                }
            }
            info.imageUrl = json.optString("imageUrl", null);
            info.openUrl = json.optString("openUrl", null);
            info.updateAction = json.optInt("updateAction", 1);
            info.immediateUpdate = json.optBoolean("immediateUpdate", false);
            info.minVersionCode = json.optLong("minVersionCode", 0L);
            info.minSdkVersion = json.optInt("minSdkVersion", 0);
            info.checkFrequency = json.optString("checkFrequency", "Launch");
            return info;
        }

        private VersionInfo(Parcel in) {
            versionCode = in.readLong();
            versionName = in.readString();
            title = in.readString();
            updateNotes = in.createStringArray();
            imageUrl = in.readString();
            openUrl = in.readString();
            updateAction = in.readInt();
            immediateUpdate = in.readInt() != 0;
            minVersionCode = in.readLong();
            minSdkVersion = in.readInt();
            checkFrequency = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(versionCode);
            dest.writeString(versionName);
            dest.writeString(title);
            dest.writeStringArray(updateNotes);
            dest.writeString(imageUrl);
            dest.writeString(openUrl);
            dest.writeInt(updateAction);
            dest.writeInt(immediateUpdate ? 1 : 0);
            dest.writeLong(minVersionCode);
            dest.writeInt(minSdkVersion);
            dest.writeString(checkFrequency);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
            @Override
            public VersionInfo createFromParcel(Parcel in) {
                return new VersionInfo(in);
            }

            @Override
            public VersionInfo[] newArray(int size) {
                return new VersionInfo[size];
            }
        };
    }
}
