// Stand-in for Firebase Performance's metric (not served here; renamed into this package).
package perfmetrics;

public class Metric {
}
