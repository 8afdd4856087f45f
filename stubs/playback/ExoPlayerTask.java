// Stand-in for an AndroidX Media3 internal (not served here; renamed into this package): a listener holder of the ExoPlayer pipeline, which the replacement player does not run.
package playback;

public class ExoPlayerTask<T, E> {
}
