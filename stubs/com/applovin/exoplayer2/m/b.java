// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a value of its player (minified name b), restored from a Bundle (minified step b).
package com.applovin.exoplayer2.m;

import android.os.Bundle;

public final class b implements com.applovin.exoplayer2.g_2 {
    public static b b(Bundle bundle) {
        return new b();
    }
}
