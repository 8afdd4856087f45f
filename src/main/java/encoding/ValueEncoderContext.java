/*
 * Receives a single unnamed value, either a nullable string or a boolean, and returns a context
 * for chaining; each add may throw IOException.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueEncoderContext
{

    @NonNull
    public abstract ValueEncoderContext add(@Nullable String s)
        throws IOException;

    @NonNull
    public abstract ValueEncoderContext add(boolean flag)
        throws IOException;
}
