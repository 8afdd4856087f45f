// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a value of its player (minified name az), restored from a Bundle (minified step c).
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class az implements com.applovin.exoplayer2.g_2 {
    public static az c(Bundle bundle) {
        return new az();
    }
}
