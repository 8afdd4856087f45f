// Stand-in for an AndroidX Media3 internal (not served here; renamed into this package): an event of the ExoPlayer pipeline, which the replacement player does not run.
package playback;

public class ExoPlayerTaskResult<T> {
}
