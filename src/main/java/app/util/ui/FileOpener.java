/*
 * Opens a file path or URI in an external viewer and reports whether a viewer started. When no app
 * handles the given type, it retries once with a wildcard MIME type.
 */
package app.util.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import utils.SystemProperties;

public final class FileOpener {
    public static boolean openFile(FragmentActivity activity, String path, String mimeType) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            // Paths starting with "/" become a URI through SystemProperties.getUriForFile;
            // anything else is parsed as a URI string.
            Uri uri = path.startsWith("/") ? SystemProperties.getUriForFile(activity, new File(path)) : Uri.parse(path);
            intent.setDataAndType(uri, mimeType);
            if (!TextUtils.isEmpty(null)) {
                intent.setPackage(null);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // Lets the receiving viewer read the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Fall back to a wildcard MIME type so any viewer may handle the file
            if (!TextUtils.isEmpty(mimeType) && !mimeType.equals("*/*")) {
                return openFile(activity, path, "*/*");
            }
            return false;
        }
    }
}
