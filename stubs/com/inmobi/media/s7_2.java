// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit (minified name s7_2).
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class s7_2 {
    public static void D(s7_2 adUnit, AdMetaInfo info) {
    }

    public static void B(s7_2 adUnit, AdMetaInfo info) {
    }
}
