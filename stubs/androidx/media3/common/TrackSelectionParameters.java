// Stand-in for AndroidX Media3 (not served here): track selection parameters.
package androidx.media3.common;

public class TrackSelectionParameters implements Bundleable {
    public static TrackSelectionParameters fromBundle(android.os.Bundle bundle) {
        return new TrackSelectionParameters();
    }

}
