// Stand-in for the Facebook SDK's service exception (minified name n_2; the SDK is not used here) with its request error.
package f1;

public class n_2 extends h_2 {
    public final RequestError d;

    public n_2(RequestError error, String message) {
        super(message);
        this.d = error;
    }

    public static final class RequestError {
        public final Object d;
        public final String f;
        private final String message;

        public RequestError(Object code, String type, String message) {
            this.d = code;
            this.f = type;
            this.message = message;
        }

        public String d() {
            return message;
        }
    }
}
