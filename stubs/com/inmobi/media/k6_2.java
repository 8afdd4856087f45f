// Stand-in for the InMobi SDK (an ad SDK not used here): an SDK component (minified name k6_2); its posted step has nothing to do here.
package com.inmobi.media;

public class k6_2 {
    public static void b(k6_2 component) {
    }
}
