package app.virusscan;

import android.content.Context;

import virusscan.ThreatTextHelper;

/**
 * Describes a virus by its name, for results that came without a description.
 */
public final class MediaScanner {
    public static String describe(Context context, String virusName) {
        return ThreatTextHelper.getSummary(context, virusName);
    }
}
