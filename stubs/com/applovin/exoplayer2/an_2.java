// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the player interface (minified name an_2) and its commands a_2.
package com.applovin.exoplayer2;

public interface an_2 {
    final class a_2 implements g_2 {
        /** Restored from a Bundle (minified step b). */
        public static an_2.a_2 b(android.os.Bundle bundle) {
            return new an_2.a_2();
        }
    }
}
