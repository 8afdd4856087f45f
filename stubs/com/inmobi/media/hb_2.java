// Stand-in for the InMobi SDK (an ad SDK not used here): its unified id helper (minified name hb_2).
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import org.json.JSONObject;

public class hb_2 {
    public static void b(InMobiUnifiedIdInterface callback, JSONObject ids, Error error) {
        if (callback != null) {
            callback.onFetchCompleted(ids, error);
        }
    }
}
