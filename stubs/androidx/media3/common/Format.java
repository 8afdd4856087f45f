// Stand-in for AndroidX Media3 (media3, not served here): the format of a media stream.
package androidx.media3.common;

public final class Format {
    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
