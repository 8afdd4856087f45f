package functional;

/**
 * A piece of work with no input and no result, such as a completion handler.
 */
public interface Action {
    void run() throws Exception;
}
