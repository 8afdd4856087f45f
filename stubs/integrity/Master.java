// Stand-in for the Facebook SDK's on-device model (analytics, not used here; renamed into this package): the model a task runs on.
package integrity;

public final class Master {
}
