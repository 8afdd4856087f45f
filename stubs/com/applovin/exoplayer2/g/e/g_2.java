// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the ID3 tag decoder (minified name g_2); its frame predicate a_2 picks which frames it decodes.
package com.applovin.exoplayer2.g.e;

public final class g_2 {
    /** The default frame predicate: every frame is decoded. */
    public static boolean c(int majorVersion, int id0, int id1, int id2, int id3) {
        return true;
    }

    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
