// Stand-in for AndroidX Media3 (not served here): the ID3 tag decoder; a FramePredicate picks which frames it decodes.
package androidx.media3.extractor.metadata.id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
