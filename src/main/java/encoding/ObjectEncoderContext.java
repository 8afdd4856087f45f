/*
 * Receives named field values during encoding, with overloads for int, long, boolean and objects.
 * Each add returns a context so calls can be chained, and any add may throw IOException.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ObjectEncoderContext
{

    @NonNull
    public abstract ObjectEncoderContext add(@NonNull FieldDescriptor fielddescriptor, int i)
        throws IOException;

    @NonNull
    public abstract ObjectEncoderContext add(@NonNull FieldDescriptor fielddescriptor, long l)
        throws IOException;

    @NonNull
    public abstract ObjectEncoderContext add(@NonNull FieldDescriptor fielddescriptor, boolean flag)
        throws IOException;

    @NonNull
    public abstract ObjectEncoderContext add(@NonNull FieldDescriptor fielddescriptor, @Nullable Object obj)
        throws IOException;
}
