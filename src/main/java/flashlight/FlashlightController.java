/*
 * Controls the device torch through the camera service. hasFlash looks for a back-facing camera
 * that reports a flash and stores its id in cameraId. toggleTorch then switches torch mode on that
 * id and flips torchOn to match. hasFlash must run first, because toggleTorch does nothing while
 * cameraId is null. torchOn only tracks calls made through this object, and it changes only after
 * setTorchMode returns without throwing.
 */
package flashlight;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import logging.Logger2;

public final class FlashlightController extends CameraBase {
    /**
     * Taken from the context's camera service; toggleTorch checks it for null before use.
     */
    public final CameraManager cameraManager;
    /**
     * Written by hasFlash; null means hasFlash has not run or found no back camera with a flash.
     */
    public String cameraId;
    /**
     * Decides which way toggleTorch switches; true only after this object turned the torch on
     * successfully.
     */
    public boolean torchOn;
    public static final Logger2 logger = Logger2.forClass(FlashlightController.class);

    public FlashlightController(Context context) {
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.cameraId = null;
        this.torchOn = false;
    }

    /**
     * Returns the id of the first camera, in list order, that both reports a flash and faces back.
     * Returns null if none matches or the camera service throws; the error is logged, not
     * rethrown.
     */
    public static String findFlashCameraId(CameraManager cameraManager) {
        try {
            for (String id : cameraManager.getCameraIdList()) {
                // Either characteristic may be absent, so both are null-checked before the
                // comparison below.
                Boolean flashAvailable = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                Integer lensFacing = cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // 1 is CameraCharacteristics.LENS_FACING_BACK
                if (flashAvailable != null && flashAvailable.booleanValue() && lensFacing != null && lensFacing == 1) {
                    return id;
                }
            }
            return null;
        } catch (AssertionError | CameraAccessException e) {
            logger.error(null, e);
            return null;
        }
    }

    /**
     * Repeats the camera search on every call and overwrites cameraId, then reads the flash flag
     * again for the id found. Returns false when no id is found, the flag is null, or reading the
     * characteristics throws.
     */
    public final boolean hasFlash() {
        CameraManager cameraManager = this.cameraManager;
        Boolean flashAvailable = Boolean.FALSE;
        // Cleared first so that a search finding nothing leaves no id from an earlier call.
        this.cameraId = null;
        try {
            String findFlashCameraId = findFlashCameraId(cameraManager);
            this.cameraId = findFlashCameraId;
            if (findFlashCameraId != null) {
                flashAvailable = cameraManager.getCameraCharacteristics(findFlashCameraId).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            }
        } catch (CameraAccessException e) {
            logger.error(null, e);
        }
        if (flashAvailable != null) {
            return flashAvailable.booleanValue();
        }
        return false;
    }

    /**
     * Requests the opposite of torchOn for cameraId. Returns with nothing changed if the manager
     * or id is null; if setTorchMode throws, it logs and leaves torchOn as it was.
     */
    public final void toggleTorch() {
        if (!this.torchOn) {
            CameraManager cameraManager = this.cameraManager;
            if (cameraManager != null) {
                String id = this.cameraId;
                if (id == null) {
                    return;
                }
                try {
                    cameraManager.setTorchMode(id, true);
                    // Set only after setTorchMode succeeds, so a thrown exception leaves the flag
                    // matching the last successful switch.
                    this.torchOn = true;
                    return;
                } catch (CameraAccessException | IllegalArgumentException e) {
                    logger.error(null, e);
                    return;
                }
            }
            return;
        }
        CameraManager cameraManager2 = this.cameraManager;
        if (cameraManager2 != null) {
            String id2 = this.cameraId;
            if (id2 == null) {
                return;
            }
            try {
                cameraManager2.setTorchMode(id2, false);
                this.torchOn = false;
            } catch (CameraAccessException | IllegalArgumentException e) {
                logger.error(null, e);
            }
        }
    }
}
