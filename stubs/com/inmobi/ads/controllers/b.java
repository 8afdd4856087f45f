// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit controller (minified name b). No ad loads, so its step b (an ad was fetched) has no listener to tell.
package com.inmobi.ads.controllers;

import com.inmobi.ads.AdMetaInfo;

public class b {
    public static void b(b controller, AdMetaInfo info) {
    }
    public static void a(b controller, android.widget.RelativeLayout container) {
    }
}
