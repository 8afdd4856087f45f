// Stand-in for the Firebase data transport's encoded payload (not served here; renamed into this package).
package events;

import format.PayloadFormat;

public final class PersistedPayload {
    public final PayloadFormat format;
    public final byte[] bytes;

    public PersistedPayload(PayloadFormat format, byte[] bytes) {
        this.format = format;
        this.bytes = bytes;
    }
}
