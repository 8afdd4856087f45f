// Stand-in for the Firebase data transport's priority mapping (not served here; renamed into this package).
package scheduling;

import transport.Priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static Priority valueOf(int value) {
        Priority[] values = Priority.values();
        return value >= 0 && value < values.length ? values[value] : Priority.DEFAULT;
    }
}
