// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a value of its player (minified name a_2), restored from a Bundle (minified step b).
package com.applovin.exoplayer2.i;

import android.os.Bundle;

public final class a_2 implements com.applovin.exoplayer2.g_2 {
    public static com.applovin.exoplayer2.i.a_2 b(Bundle bundle) {
        return new com.applovin.exoplayer2.i.a_2();
    }
}
