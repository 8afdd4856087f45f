// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit (minified name q5_2).
package com.inmobi.media;

public class q5_2 {
    public static void a(q5_2 adUnit, v7_2 callback) {
    }
}
