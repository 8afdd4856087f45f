// Stand-in for Kotlin's internal empty list (renamed into this package; the standard library keeps it internal).
package defaults;

import java.util.Collections;
import java.util.List;

public final class EmptyLists {
    public static final List<Object> EMPTY = Collections.emptyList();

    private EmptyLists() {
    }
}
