// Stand-in for the InMobi SDK (an ad SDK not used here): its ad asset loader (minified name sb_2); no ad is served, so nothing is loaded.
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

public class sb_2 {
    public static void b(c_2 adUnit, AdConfig adConfig, tb_2 assets) {
    }
}
