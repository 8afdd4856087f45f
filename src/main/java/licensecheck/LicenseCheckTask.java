package licensecheck;

import tasks.PurchaseInfo;

/**
 * Checks on a worker thread whether Play still holds a stored subscription, and stores the
 * licence Play's answer gives (androidx.media3.exoplayer.video.f_2 case 18).
 */
public final class LicenseCheckTask {
    public final LicenseCheckContext licenseContext;

    public LicenseCheckTask(LicenseCheckContext licenseContext) {
        this.licenseContext = licenseContext;
    }

    public Thread check(PurchaseInfo purchaseInfo) {
        Thread thread = new Thread(new androidx.media3.exoplayer.video.f_2(18, this, purchaseInfo), "LicenseCheck");
        thread.start();
        return thread;
    }
}
