// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a value of its player (minified name ad_2), restored from a Bundle (minified step b).
package com.applovin.exoplayer2.h;

import android.os.Bundle;

public final class ad_2 implements com.applovin.exoplayer2.g_2 {
    public static ad_2 b(Bundle bundle) {
        return new ad_2();
    }
}
