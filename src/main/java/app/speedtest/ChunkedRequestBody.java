/*
 * Streams a fixed byte array as an OkHttp octet-stream request body, reporting its exact length
 * and writing it in fixed-size chunks.
 */
package app.speedtest;

import androidx.annotation.NonNull;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class ChunkedRequestBody extends RequestBody {
    public final byte[] content;
    public final String mediaType;

    /**
     * Stores the given array itself as the body, and contentLength reports that array's length.
     */
    public ChunkedRequestBody(byte[] content) {
        this.content = content;
        this.mediaType = "application/octet-stream";
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        return this.content.length;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        return MediaType.parse(this.mediaType);
    }

    // Writes the content in chunks of 10240 bytes, the last chunk taking the remainder.
    @Override // okhttp3.RequestBody
    public final void writeTo(@NonNull BufferedSink bufferedSink) {
        byte[] bytes = this.content;
        // Ceiling division: 25000 bytes give 2 + 1 = 3 chunks of 10240, 10240 and 4520, while an
        // empty array gives 0 chunks and writes nothing.
        int chunkCount = (bytes.length / 10240) + (bytes.length % 10240 == 0 ? 0 : 1);
        int offset = 0;
        for (int chunk = 0; chunk < chunkCount; chunk++) {
            // Only the final chunk takes the remainder, so offset ends exactly at content.length.
            int size = chunk != chunkCount - 1 ? 10240 : this.content.length - offset;
            bufferedSink.buffer().write(this.content, offset, size);
            bufferedSink.buffer().flush();
            offset += size;
        }
    }
}
