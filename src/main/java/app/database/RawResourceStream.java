package app.database;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Buffered stream over a raw resource, handed to the zip reader that builds the junk-path table.
 */
public final class RawResourceStream extends BufferedInputStream {
    public RawResourceStream(InputStream in) {
        super(in);
    }
}
