// Stand-in for AndroidX Media3 (media3, not served here): the format of a media stream.
package androidx.media3.common;

public final class Format implements Bundleable {
    /** Restored from a Bundle (minified step a); no format fields are kept there. */
    public static Format a(android.os.Bundle bundle) {
        return new Format(null);
    }

    public final String sampleMimeType;

    public Format(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
