// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a media format (minified name v_2).
package com.applovin.exoplayer2;

public class v_2 implements g_2 {
    /** Restored from a Bundle (minified step b). */
    public static v_2 b(android.os.Bundle bundle) {
        return new v_2();
    }
}
