package app.result;

/**
 * Receives a Result.
 */
public interface ResultListener {
    void onResult(Result result);
}
