// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a binary search seeker (minified name a_2) with its time converter d_2.
package com.applovin.exoplayer2.e;

public class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}
