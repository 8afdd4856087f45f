package transcoder;

/**
 * Told how far a transcode has come, from 0 to 1.
 */
public interface ProgressListener {
    void onProgress(float progress);
}
