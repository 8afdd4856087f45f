package app.declarations;

import types.KotlinType;

/**
 * A class in the declaration model.
 */
public interface ClassDescriptor {
    /** The class's type with its own type parameters as arguments. */
    KotlinType getDefaultType();
}
