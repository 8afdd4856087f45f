// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a seek table (minified name p_2).
package com.applovin.exoplayer2.e;

public class p_2 {
    public long a(long timeUs) {
        return timeUs;
    }
}
