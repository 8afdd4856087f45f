package ma;

import java.util.List;

/**
 * A titled list of items shown as one group.
 */
public class PhotoGroupBase<T> {
    public final String name;
    public final List<T> items;

    public PhotoGroupBase(String name, List<T> items) {
        this.name = name;
        this.items = items;
    }
}
