package ora.lib.applock.business.lockingscreen;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import business.AppLockManager2;
import lockdata.AppInfoDao;
import logging.Logger2;

/**
 * What the locking screen shows of the locked app (icon, label) and the intruder photo taken
 * with the front camera after too many wrong entries.
 */
public final class LockingScreenHelper {
    public static final Logger2 LOG = new Logger2("LockingScreenHelper");

    private LockingScreenHelper() {
    }

    public static Drawable loadAppIcon(Context context, String packageName) {
        return AppInfoDao.getIcon(context, packageName);
    }

    public static String loadAppLabel(Context context, String packageName) {
        return AppInfoDao.getLabel(context, packageName);
    }

    public static int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes a photo with the front camera and stores it as a break-in report for the app. Does
     * nothing without the camera permission or a front camera.
     */
    public static void takeIntruderPhoto(Context context, final String packageName, final int lockType,
                                         final String wrongCode) {
        final Context appContext = context.getApplicationContext();
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            LOG.info("No camera permission, no intruder photo");
            return;
        }
        int cameraId = findFrontCamera();
        if (cameraId < 0) {
            LOG.info("No front camera, no intruder photo");
            return;
        }
        final Camera camera;
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LOG.error("Failed to open the front camera", e);
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                try {
                    if (data != null) {
                        AppLockManager2 manager = AppLockManager2.getInstance(appContext);
                        File dir = manager.getPhotoDir();
                        if (dir.exists() || dir.mkdirs()) {
                            File photo = new File(dir, "break_in_" + System.currentTimeMillis() + ".jpg");
                            try (FileOutputStream out = new FileOutputStream(photo)) {
                                out.write(data);
                            }
                            manager.addReport(packageName, photo.getAbsolutePath(), lockType, wrongCode);
                        }
                    }
                } catch (IOException e) {
                    LOG.error("Failed to save the intruder photo", e);
                } finally {
                    cam.stopPreview();
                    cam.release();
                }
            }
        });
    }
}
