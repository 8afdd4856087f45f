// Stand-in for the InMobi SDK (an ad SDK not used here): an SDK component (minified name t2_2); its posted step has nothing to do here.
package com.inmobi.media;

public class t2_2 {
    public static void a(t2_2 component) {
    }
}
