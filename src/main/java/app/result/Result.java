package app.result;

/**
 * Outcome handed to a ResultListener.
 */
public class Result {
}
