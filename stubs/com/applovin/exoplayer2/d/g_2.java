// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the DRM session event listener (minified name g_2) and its dispatcher a_2.
package com.applovin.exoplayer2.d;

public interface g_2 {
    final class a_2 {
        public static void e(a_2 dispatcher, g_2 listener) {
        }
    }
}
