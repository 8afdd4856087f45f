package ralvorio;

import java.io.IOException;

/**
 * A request to the virus scan server answered with an HTTP error status.
 */
public final class HttpRequestException extends IOException {
    public final int statusCode;

    public HttpRequestException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
