// Stand-in for the InMobi SDK (an ad SDK not used here): a banner's state (minified name a_2).
package com.inmobi.ads.banner;

public class a_2 {
}
