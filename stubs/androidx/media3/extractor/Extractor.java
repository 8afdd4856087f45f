// Stand-in for AndroidX Media3 (not served here): extracts media data from a container format.
package androidx.media3.extractor;

public interface Extractor {
}
