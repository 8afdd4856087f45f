// Stand-in for the Firebase data transport's transport context (not served here; renamed into this package).
package events;

public class PersistedJob {
}
