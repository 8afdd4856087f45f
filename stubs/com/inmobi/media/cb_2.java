// Stand-in for the InMobi SDK (an ad SDK not used here): a JavaScript bridge (minified name cb_2).
package com.inmobi.media;

public class cb_2 {
    public static void a(cb_2 bridge, Object extras) {
    }
}
