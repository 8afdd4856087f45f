// Stand-in for Firebase Messaging's event encoding (not served here; renamed into this package).
package messaging;

public final class ProtoEncoding {
    public static final encoders.ProtoEncoder encoder = new encoders.ProtoEncoder();

    private ProtoEncoding() {
    }
}
