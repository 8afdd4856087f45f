// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the video frame release helper (minified name m_2) and its display listener b.a_2.
package com.applovin.exoplayer2.m;

import android.view.Display;

public class m_2 {
    public static void a(m_2 helper, Display display) {
    }

    public interface b {
        interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
