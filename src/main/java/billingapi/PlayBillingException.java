package billingapi;

/**
 * Play answered a billing query with an error code.
 */
public class PlayBillingException extends Exception {
    public final int responseCode;

    public PlayBillingException(int responseCode, String message) {
        super(message + " (" + responseCode + ")");
        this.responseCode = responseCode;
    }
}
