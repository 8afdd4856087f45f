// Stand-in for the InMobi SDK (an ad SDK not used here): an SDK component (minified name ec_2); its posted step has nothing to do here.
package com.inmobi.media;

public class ec_2 {
    public static void a(ec_2 component) {
    }
}
