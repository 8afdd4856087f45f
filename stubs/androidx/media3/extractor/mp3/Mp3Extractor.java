// Stand-in for AndroidX Media3 (not served here): the MP3 extractor; its minified step b is the predicate of the ID3 frames it needs (COMM and MLLT, their
// three-letter ID3v2.2 forms included).
package androidx.media3.extractor.mp3;

public final class Mp3Extractor {
    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }
}
