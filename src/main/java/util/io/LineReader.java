package util.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads US-ASCII lines ending in LF or CRLF. readLine and close synchronize on the stream, so
 * concurrent callers never interleave. readLine never returns null: end of input is signalled by
 * EOFException, and the bytes of a final line without LF are dropped.
 */
public final class LineReader implements Closeable {

    public final InputStream in;
    public final Charset charset;
    /*
     * Buffered data is stored in {@code buf}. As long as no exception occurs, 0
     * <= pos <= end and the data in the range [pos, end) is buffered for reading. At end of input, if
     * there is an unterminated line, we set end == -1, otherwise end == pos. If the
     * underlying {@code InputStream} throws an {@code IOException}, end may
     * remain as either pos or -1.
     */
    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            // `throw null` raises a NullPointerException.
            throw null;
        }
        // Lines are found by scanning raw bytes for LF and then decoded, so only this single-byte
        // charset is accepted.
        if (!charset.equals(IoUtils.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        // Lines longer than the 8192-byte buffer are collected across refills in `out`.
        buf = new byte[8192];
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let
            // {@code fillBuf()} throw again if that happens; thus we need to
            // handle end == -1 as well as end == pos.
            if (pos >= end) {
                fillBuf();
            }
            // Try to find LF in the buffered data and return the line if
            // successful.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A CR just before the LF is dropped. For example, bytes "ab\r\n" give "ab".
                    int lineEnd = (i != pos && buf[i - 1] == '\r' ? i - 1 : i);
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those
            // already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    end - pos + 80) {
                @Override
                public String toString() {
                    // Drops a trailing CR even when it arrived in an earlier buffer than the LF.
                    int length = (count > 0 && buf[count - 1] == '\r' ? count - 1
                            : count);
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the
                        // charset this will
                        // never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fillBuf throws EOFException.
                end = -1;
                fillBuf();
                // Try to find LF in the buffered data and return the line if
                // successful.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (in) {
            if (buf != null) {
                // A null buf marks the reader closed, so a second close does nothing.
                buf = null;
                in.close();
            }
        }
    }

    /**
     * Reads new input data into the buffer. Call only with pos == end or end == -1, depending on
     * the desired outcome if the function throws.
     */
    private void fillBuf() throws IOException {
        // read blocks until at least one byte arrives or the stream ends, so end is positive after
        // a successful fill.
        int result = in.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        // Resets pos to 0 and discards any unread bytes, hence the precondition above.
        pos = 0;
        end = result;
    }
}
