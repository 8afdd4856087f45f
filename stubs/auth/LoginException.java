// Stand-in for the Facebook SDK's sign-in failure (sign-in, not used here; renamed into this package).
package auth;

public class LoginException extends RuntimeException {
    public LoginException(String message) {
        super(message);
    }
}
