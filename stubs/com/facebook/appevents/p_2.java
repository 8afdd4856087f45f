// Stand-in for the Facebook SDK (analytics, not used here): why logged events are flushed (minified name p_2).
package com.facebook.appevents;

public enum p_2 {
    EXPLICIT,
    TIMER,
    EVENT_THRESHOLD
}
