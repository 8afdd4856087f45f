/*
 * Identifies a field to encode by its name plus a map of extra properties keyed by class. Equality
 * and hashing use both parts, so two descriptors with the same name but different properties are
 * distinct.
 */
package encoding;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(String s, Map<Class<?>, Object> map)
    {
        name = s;
        properties = map;
    }

    @NonNull
    public static FieldDescriptor of(@NonNull String s)
    {
        // Gives a descriptor with an empty property map, which equals any other same-named
        // descriptor that also has an empty map.
        return new FieldDescriptor(s, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this == obj)
        {
            return true;
        }
        if(!(obj instanceof FieldDescriptor))
        {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor)obj;
        return name.equals(other.name) && properties.equals(other.properties);
    }

    @Override
    public final int hashCode()
    {
        // Combines the two hashes as name hash times 31 plus properties hash, in line with equals.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    @NonNull
    public final String toString()
    {
        // Only the property values are printed, not their class keys.
        return (new StringBuilder("FieldDescriptor{name=")).append(name).append(", properties=").append(properties.values()).append("}").toString();
    }
}
