package lc;

/**
 * The handle given back for work that was never scheduled: disposing it does nothing.
 */
public enum c_2 implements ic.b {
    INSTANCE;

    @Override
    public void dispose() {
    }
}
