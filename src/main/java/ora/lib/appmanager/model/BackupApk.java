/*
 * Parcelable model for one backed-up APK file, also used as an image-load source through
 * ImageDataModel. Its identity rests on the file path alone: equals, hashCode, the disk cache key
 * and getPath all use it. The sort key is computed once from the app name at construction and
 * carried through parcels unchanged.
 */
package ora.lib.appmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import cachekey.KeyConstants;

import converter.EventListConverter;

import image.ImageDataModel;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.Objects;

public class BackupApk implements ImageDataModel, Parcelable {
    public static final Parcelable.Creator<BackupApk> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new BackupApk(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new BackupApk[size];
        }
    };
    public final String appName;
    public String apkSize;
    public long backupTime;
    public final String path;
    public final String sortKey;
    public int status;
    public String versionName;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other would misread every later field.
     */
    public BackupApk(Parcel parcel) {
        this.appName = parcel.readString();
        this.path = parcel.readString();
        this.backupTime = parcel.readLong();
        this.versionName = parcel.readString();
        this.apkSize = parcel.readString();
        this.status = parcel.readInt();
        this.sortKey = parcel.readString();
    }

    public BackupApk(String appName, String path) {
        this.appName = appName;
        this.path = path;
        // The sort key is built by passing the name, upper-cased in the device locale, to
        // EventListConverter; when that returns null, the raw app name is used instead.
        String key = EventListConverter.convert(appName.toUpperCase(Locale.getDefault()));
        // Keys that do not start with a letter are grouped under "#"
        if (key != null && key.length() > 0 && !Character.isLetter(key.charAt(0))) {
            // For example, a converted key "3DMARK" becomes "#3DMARK"; an empty key is kept as it
            // is.
            key = "#".concat(key);
        }
        if (key != null) {
            this.sortKey = key;
        } else {
            this.sortKey = appName;
        }
    }

    @Override // image.ImageDataModel
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A null path adds nothing to the digest.
        String str = this.path;
        if (str != null) {
            messageDigest.update(str.getBytes(KeyConstants.CHARSET));
        }
    }

    @Override // image.ImageDataModel
    public final String getPath() {
        return this.path;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Uses only the path, in line with equals, so two records for the same file compare equal even
     * when their other fields differ.
     */
    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupApk)) {
            return false;
        }
        return Objects.equals(this.path, ((BackupApk) obj).path);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        parcel.writeString(this.appName);
        parcel.writeString(this.path);
        parcel.writeLong(this.backupTime);
        parcel.writeString(this.versionName);
        parcel.writeString(this.apkSize);
        parcel.writeInt(this.status);
        parcel.writeString(this.sortKey);
    }
}
