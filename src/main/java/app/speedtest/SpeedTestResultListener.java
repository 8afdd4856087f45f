package app.speedtest;

/**
 * The receiver of SpeedTester's give-up reports: a download or upload that failed after all its
 * retries. The reports are posted as runnables to the receiver's owner.
 */
public interface SpeedTestResultListener {
}
