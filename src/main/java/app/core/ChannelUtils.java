/*
 * Maps the channel value saved in the "main" preferences to an entry of EnumValues.values(1).
 * Missing or unmatched values fall back to a fixed result.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import logging.Logger2;
import enums.EnumValues;

public final class ChannelUtils {
    public static final int defaultChannelId = 0;

    static {
        Logger2.forTag("");
    }

    public static int getChannelId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // With no stored value the default 0 is compared against the entries.
        int channelIdInPref = preferences == null ? defaultChannelId : preferences.getInt("channel_id", defaultChannelId);
        for (int channelId : EnumValues.values(1)) {
            if (EnumValues.getValue(channelId) == channelIdInPref) {
                return channelId;
            }
        }
        // Reached when no entry's value equals the stored one, e.g. a stored value left over from
        // an older set of channels.
        return 1;
    }
}
