/*
 * Immutable wrapper around one non-null string, set once at construction.
 */
package app.model;

import androidx.annotation.NonNull;

/**
 * Holds a text value.
 */

public final class TextHolder {

    @NonNull
    public final String text;

    public TextHolder(@NonNull final String text) {
        this.text = text;
    }
}
