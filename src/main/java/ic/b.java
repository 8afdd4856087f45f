package ic;

/**
 * A handle on running work or a subscription: dispose() stops it.
 */
public interface b {
    void dispose();
}
