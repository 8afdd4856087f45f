// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): an object that can be stored in a Bundle (minified name g_2) and its creator a_2.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
    interface a_2<T extends g_2> {
        T fromBundle(Bundle bundle);
    }
}
