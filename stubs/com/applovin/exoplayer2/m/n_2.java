// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the video renderer event listener (minified name n_2) and its dispatcher a_2.
package com.applovin.exoplayer2.m;

public interface n_2 {
    final class a_2 {
        public static void e(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }

        public static void i(int droppedFrameCount, long elapsedMs, a_2 dispatcher) {
        }

        public static void a(a_2 dispatcher, Exception error) {
        }

        public static void h(a_2 dispatcher, o_2 size) {
        }

        public static void c(a_2 dispatcher, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h_2 evaluation) {
        }

        public static void f(a_2 dispatcher, String decoderName) {
        }
    }
}
