package permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/**
 * Storage permission check of the image screens.
 */
public final class RedeemPreviewActivity {

    private RedeemPreviewActivity() {
    }

    /**
     * Whether the app may read the device's images: all-files access (what the storage screens ask
     * for from Android 11), or READ_MEDIA_IMAGES from Android 13, else READ_EXTERNAL_STORAGE.
     */
    public static boolean hasImagePermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
