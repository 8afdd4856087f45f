// Stand-in for an AndroidX Media3 listener (not served here; renamed into this package).
package playback;

public interface ExoPlayerListener {
}
