/*
 * Static helpers wrapping one platform call each: a named CursorWindow of a given byte size, an
 * ImageDecoder allocator choice, a window cutout mode, and a package signing-certificate check.
 */
package androidx.browser.trusted;

import android.content.pm.PackageManager;
import android.database.CursorWindow;
import android.graphics.ImageDecoder;
import android.view.WindowManager;

public final class g_2 {
    public static CursorWindow f(String str, long windowSize) {
        return new CursorWindow(str, windowSize);
    }

    public static void q(ImageDecoder imageDecoder) {
        // Allocator 1 is ALLOCATOR_SOFTWARE, so decoded pixels are kept in software memory rather
        // than hardware memory.
        imageDecoder.setAllocator(1);
    }

    public static void t(WindowManager.LayoutParams layoutParams, int cutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = cutoutMode;
    }

    public static boolean v(PackageManager packageManager, String str, byte[] certificate) {
        // Type 1 is CERT_INPUT_SHA256, so the byte array must be the SHA-256 digest of the
        // certificate, not the raw certificate.
        return packageManager.hasSigningCertificate(str, certificate, 1);
    }
}
