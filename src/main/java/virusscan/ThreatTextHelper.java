package virusscan;

import android.content.Context;
import android.text.TextUtils;

import antivirusengine.AntivirusEngine;

/**
 * The description of a virus, from the pattern that carries its name.
 */
public final class ThreatTextHelper {
    public static String getSummary(Context context, String virusName) {
        if (TextUtils.isEmpty(virusName)) {
            return "";
        }
        for (AntivirusEngine.VirusPattern pattern : AntivirusEngine.getInstance(context).getPatterns()) {
            if (virusName.equals(pattern.name)) {
                return pattern.description;
            }
        }
        return "";
    }
}
