/*
 * Describes one launchable game by package and activity name, so it can be parcelled between
 * screens, used as an image disk-cache key and sorted. equals and hashCode use both names.
 * compareTo orders by sortKey, then label, then packageName, taking whichever is non-null first.
 * loadLabel fills label and sortKey lazily from the activity info, so apps whose labels are not
 * loaded yet sort by package name.
 */
package ora.lib.selmemex.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import converter.EventListConverter;

import java.security.MessageDigest;

import cachekey.CacheKey;

import com.bumptech.glide.load.Key;

import app.selmemex.data.GameAppManager;

public class GameApp implements CacheKey, Parcelable, Comparable<Object> {
    public static final Parcelable.Creator<GameApp> CREATOR = new Parcelable.Creator<GameApp>() {
        public final GameApp createFromParcel(Parcel parcel) {
            return new GameApp(parcel);
        }

        public final GameApp[] newArray(int size) {
            return new GameApp[size];
        }
    };
    public final String activityName;
    public boolean isNew = false;
    public String label;
    public final String packageName;
    public String sortKey;

    /**
     * Reads in the same order writeToParcel writes: package, activity, then label. sortKey and
     * isNew are not parcelled.
     */
    public GameApp(Parcel parcel) {
        this.packageName = parcel.readString();
        this.activityName = parcel.readString();
        this.label = parcel.readString();
    }

    /**
     * The cast throws ClassCastException for a non-GameApp argument. String.compareTo is
     * case-sensitive: a sortKey "abc" against a label "Zed" gives a positive result, because 'a'
     * sorts after 'Z'. If sortKey, label and packageName are all null on this object,
     * key.compareTo throws NullPointerException.
     */
    public final int compareTo(@NonNull Object obj) {
        GameApp other = (GameApp) obj;
        String key = this.sortKey;
        if (key == null) {
            key = this.label;
            if (key == null) {
                key = this.packageName;
            }
        }
        String otherKey = other.sortKey;
        if (otherKey == null) {
            otherKey = other.label;
            if (otherKey == null) {
                otherKey = other.packageName;
            }
        }
        return key.compareTo(otherKey);
    }

    /**
     * Only packageName feeds the digest, so two activities of one package share a disk-cache key.
     * A null package adds nothing to the digest.
     */
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        String packageName = this.packageName;
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(Key.CHARSET));
        }
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof GameApp) {
            GameApp other = (GameApp) obj;
            // Both package and activity must match, the same pair that hashCode combines.
            if (other.packageName.equals(this.packageName) && other.activityName.equals(this.activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A failed lookup is logged and leaves label null, so the next call tries again. An empty
     * label is stored, which stops further retries but sets no sortKey, so compareTo then sorts
     * this app by the empty label.
     */
    public final String loadLabel(Context context) {
        if (this.label == null) {
            GameAppManager instance = GameAppManager.getInstance(context);
            PackageManager packageManager = instance.packageManager;
            ComponentName componentName = new ComponentName(this.packageName, this.activityName);
            String loadedLabel = null;
            try {
                loadedLabel = packageManager.getActivityInfo(componentName, 0).loadLabel(packageManager).toString();
            } catch (Exception e) {
                GameAppManager.LOG.d((String) null, e);
            }
            this.label = loadedLabel;
            if (!TextUtils.isEmpty(loadedLabel)) {
                this.sortKey = EventListConverter.toSortKey(this.label);
            }
        }
        return this.label;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final int hashCode() {
        // Equal objects have equal names and so equal products; an overflowing product simply
        // wraps.
        return this.activityName.hashCode() * this.packageName.hashCode();
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.packageName);
        parcel.writeString(this.activityName);
        parcel.writeString(this.label);
    }

    /**
     * label and sortKey start null until loadLabel runs.
     */
    public GameApp(String packageName, String activityName) {
        this.packageName = packageName;
        this.activityName = activityName;
    }
}
