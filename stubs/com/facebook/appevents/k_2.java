// Stand-in for the Facebook SDK (analytics, not used here): when logged events are flushed (minified name k_2).
package com.facebook.appevents;

public enum k_2 {
    AUTO,
    EXPLICIT_ONLY
}
