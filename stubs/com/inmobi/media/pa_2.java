// Stand-in for the InMobi SDK (an ad SDK not used here): its telemetry (minified name pa_2); events are dropped.
package com.inmobi.media;

import java.util.Map;

public class pa_2 {
    public static void b(String eventType, Map<?, ?> payload) {
    }
}
