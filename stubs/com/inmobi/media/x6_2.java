// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit step (minified name x6_2); no ad loads, so it has nothing to do.
package com.inmobi.media;

public class x6_2 {
    public static void a(Object owner, x6_2 adUnit) {
    }
}
