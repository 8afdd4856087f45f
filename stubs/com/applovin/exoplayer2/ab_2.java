// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a media item (minified name ab_2); its configurations c_2 and e_2 are restored from a Bundle (minified step b).
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class ab_2 {
    public static final class c_2 implements g_2 {
        public static c_2 b(Bundle bundle) {
            return new c_2();
        }
    }

    public static final class e_2 implements g_2 {
        public static e_2 b(Bundle bundle) {
            return new e_2();
        }
    }
}
