// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): ad playback state (minified name a_2); its ad group a_3 is restored from a Bundle (minified step b).
package com.applovin.exoplayer2.h.a;

import android.os.Bundle;

public final class a_2 {
    public static final class a_3 implements com.applovin.exoplayer2.g_2 {
        public static a_3 b(Bundle bundle) {
            return new a_3();
        }
    }
}
