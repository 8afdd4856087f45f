package concurrency;

/**
 * Counts down the callbacks still awaited; whoever brings the count to zero runs onComplete.
 * Callers decrement under the counter's own lock.
 */
public class CompletionCounter {
    public int remaining;
    public Runnable onComplete;
}
