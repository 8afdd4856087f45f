// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit controller (minified name c_2).
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class c_2 extends a_2 {
    public static void z(c_2 controller, AdMetaInfo info) {
    }
}
