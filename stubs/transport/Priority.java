// Stand-in for the Firebase data transport's event priority (not served here; renamed into this package).
package transport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
