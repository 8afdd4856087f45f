// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the audio renderer event dispatcher (minified name g_2). No ad video plays, so its steps have nothing to report.
package com.applovin.exoplayer2.b;

public interface g_2 {
    final class a_2 {
        public static void d(a_2 dispatcher, Exception error) {
        }

        public static void f(a_2 dispatcher, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) {
        }

        public static void a(a_2 dispatcher, boolean enabled) {
        }

        public static void b(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }
        public static void h(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }

        public static void g(a_2 dispatcher, String decoderName) {
        }
    }
}
