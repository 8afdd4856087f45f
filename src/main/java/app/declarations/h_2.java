package app.declarations;

/**
 * A classifier (class or type alias) that declares type parameters.
 */
public interface h_2 {
}
