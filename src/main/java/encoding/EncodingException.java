/*
 * An unchecked exception for encoding failures; the two-argument form keeps a ClassCastException
 * as its cause.
 */
package encoding;

import androidx.annotation.NonNull;

public final class EncodingException extends RuntimeException
{
    public EncodingException(@NonNull String s)
    {
        super(s);
    }

    public EncodingException(@NonNull String s, @NonNull ClassCastException classcastexception)
    {
        super(s, classcastexception);
    }
}
