// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a progressive media period (minified name u_2); no ad video is extracted here.
package com.applovin.exoplayer2.h;

public class u_2 {
    public static final class a_2 {
        public static s_2 b(com.applovin.exoplayer2.e.l_2 extractorsFactory) {
            return null;
        }
    }
}
