// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a timeline (minified name ba_2) and its window a_2, restored from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ba_2 {
    public static final class a_2 implements g_2 {
        public static ba_2.a_2 b(Bundle bundle) {
            return new ba_2.a_2();
        }
    }
}
