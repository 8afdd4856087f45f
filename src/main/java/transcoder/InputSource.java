package transcoder;

import android.media.MediaExtractor;

import java.io.IOException;

/**
 * The video file to transcode.
 */
public final class InputSource {
    public final String path;

    public InputSource(String path) {
        this.path = path;
    }

    public final MediaExtractor openExtractor() throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        return extractor;
    }
}
