// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a value of its player (minified name o_2), restored from a Bundle (minified step b).
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class o_2 implements com.applovin.exoplayer2.g_2 {
    public static o_2 b(Bundle bundle) {
        return new o_2();
    }
}
