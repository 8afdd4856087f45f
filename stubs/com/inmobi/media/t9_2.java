// Stand-in for the InMobi SDK (an ad SDK not used here): a model handler (minified name t9_2).
package com.inmobi.media;

public class t9_2 {
    public static void a(t9_2 handler, v9 model) {
    }
}
