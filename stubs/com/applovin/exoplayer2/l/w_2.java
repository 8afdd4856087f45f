// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a listener set (minified name w_2); nothing registers with it here.
package com.applovin.exoplayer2.l;

public final class w_2 {
    public interface b {
    }

    public static void a(w_2 set, b listener) {
    }
}
