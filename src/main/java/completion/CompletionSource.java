package completion;

/**
 * The side that completes a {@link Completion}.
 */
public class CompletionSource {
}
