// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a value (minified name aj_2) restored from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class aj_2 implements g_2 {
    public static aj_2 c(Bundle bundle) {
        return new aj_2();
    }
}
