// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the media source event listener (minified name q_2) and its dispatcher a_2. No ad video plays, so its steps have nothing to report.
package com.applovin.exoplayer2.h;

public interface q_2 {
    final class a_2 {
        public static void c(a_2 dispatcher, q_2 listener, m_2 loadData) {
        }
    }
}
