// Stand-in for AndroidX Media3 (not served here): timed metadata.
package androidx.media3.common;

public final class Metadata {
}
