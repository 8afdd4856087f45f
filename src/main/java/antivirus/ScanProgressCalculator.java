/*
 * Converts a scan phase (1 to 4) and a progress value within that phase into an overall
 * percentage. Fast mode and full mode weight the later phases differently. Phase 1 fills the first
 * tenth in both modes, and full mode reports phase 4 as finished outright.
 */
package antivirus;

import android.support.v4.media.b;

public final class ScanProgressCalculator {
    public final boolean fastMode;

    public ScanProgressCalculator(boolean fastMode) {
        this.fastMode = fastMode;
    }

    public final int calculateProgress(int phaseIndex, int appIndex) {
        // Any phase outside 1 to 4 falls through the switch and returns this default of 1.
        int progress = 1;
        if (this.fastMode) {
            switch (phaseIndex) {
                case 1:
                    // Integer division truncates: appIndex 100 gives 10, 55 gives 550/100 = 5, and
                    // 9 gives 0.
                    progress = (10 * appIndex) / 100;
                    break;
                case 2:
                    progress = b.c(appIndex, 59, 100, 10);
                    break;
                case 3:
                    progress = b.c(appIndex, 1, 100, 69);
                    break;
                case 4:
                    progress = b.c(appIndex, 30, 100, 70);
                    break;
            }
            return progress;
        }
        switch (phaseIndex) {
            case 1:
                progress = (10 * appIndex) / 100;
                break;
            case 2:
                progress = b.c(appIndex, 89, 100, 10);
                break;
            case 3:
                progress = b.c(appIndex, 1, 100, 99);
                break;
            case 4:
                // In full mode, reaching phase 4 reports 100 whatever appIndex is.
                progress = 100;
                break;
        }

        return progress;
    }
}
