package ralvorio;

/**
 * The server rejected or could not read what was sent.
 */
public final class InvalidInputException extends Exception {
    public InvalidInputException(String message) {
        super(message);
    }
}
