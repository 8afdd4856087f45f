/*
 * Receives a speed test result as a TextPair, plus a separate completion call.
 */
package app.speedtest;

import common.TextPair;

public interface SpeedTestCallback {
    void onResult(TextPair result);

    void onComplete();
}
