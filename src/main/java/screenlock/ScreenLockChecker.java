/*
 * Reports through one static check whether the device counts as unlocked, combining the keyguard
 * state with a flag from SystemProperties.
 */
package screenlock;

import android.app.KeyguardManager;
import android.content.Context;

import logging.Logger2;

import utils.SystemProperties;

public final class ScreenLockChecker {
    public static final Logger2 logger = Logger2.forClass(ScreenLockChecker.class);

    public static volatile ScreenLockChecker instance;

    // True when the keyguard is not locked and SystemProperties reports no block.
    public static boolean isDeviceUnlocked(Context context) {
        Logger2 systemLogger = SystemProperties.logger;
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        // A missing KeyguardManager counts as unlocked, so in that case the result depends only on
        // SystemProperties.
        return (keyguardManager == null ? true : !keyguardManager.isKeyguardLocked()) && !SystemProperties.isBlocked(false);
    }
}
