// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the track selector (minified name c_2) and its selection override e_2, restored from a Bundle.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

public class c_2 {
    public static final class c_3 implements com.applovin.exoplayer2.g_2 {
        public static c_2.c_3 d(Bundle bundle) {
            return new c_2.c_3();
        }
    }

    public static final class e_2 implements com.applovin.exoplayer2.g_2 {
        public static c_2.e_2 b(Bundle bundle) {
            return new c_2.e_2();
        }
    }
}
