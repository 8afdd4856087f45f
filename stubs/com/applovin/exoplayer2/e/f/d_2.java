// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the MP3 extractor (minified name d_2); its step f is the predicate of the ID3 frames it needs (COMM and
// MLLT, their three-letter ID3v2.2 forms included).
package com.applovin.exoplayer2.e.f;

public final class d_2 {
    public static boolean f(int majorVersion, int id0, int id1, int id2, int id3) {
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }
}
