// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the DRM session event listener (minified name g_2) and its dispatcher a_2.
package com.applovin.exoplayer2.d;

public interface g_2 {
    final class a_2 {
        /** Minified steps a (keys loaded) and b (keys restored); no DRM session runs here, so no listener hears them. */
        public void a() {
        }

        public void b() {
        }

        public static void d(a_2 dispatcher, g_2 listener) {
        }

        public static void a(a_2 dispatcher, g_2 listener, Exception error) {
        }

        public static void e(a_2 dispatcher, g_2 listener) {
        }
    }
}
