// Stand-in for the Firebase data transport's dropped-event record (not served here; minified name c_2) with its reasons a_2.
package u3;

public final class c_2 {
    /** A dropped-event count and why the events were dropped. */
    public final long count;
    public final a_2 reason;

    public c_2(long count, a_2 reason) {
        this.count = count;
        this.reason = reason;
    }

    public enum a_2 {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL,
        PAYLOAD_TOO_BIG,
        MAX_RETRIES_REACHED,
        INVALID_PAYLOD,
        SERVER_ERROR
    }
}
