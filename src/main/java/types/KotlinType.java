package types;

/**
 * A type in the declaration model (a class's default type and the types built from it).
 */
public abstract class KotlinType {
}
