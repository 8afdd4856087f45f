// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a value of its player (minified name aq_2), restored from a Bundle (minified step b).
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class aq_2 implements com.applovin.exoplayer2.g_2 {
    public static aq_2 b(Bundle bundle) {
        return new aq_2();
    }
}
