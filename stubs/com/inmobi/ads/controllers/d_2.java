// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit controller (minified name d_2); no ad loads, so its steps have no listener to tell.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class d_2 {
    public static void A(d_2 controller, AdMetaInfo info) {
    }
}
