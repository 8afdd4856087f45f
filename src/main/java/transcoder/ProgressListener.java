package transcoder;

/**
 * Told how far a transcode has come, from 0 to 1; asked whether it is to stop.
 */
public interface ProgressListener {
    void onProgress(float progress);

    /**
     * True once the transcode is to stop (Stop on the compressing screen).
     */
    boolean isCancelled();
}
