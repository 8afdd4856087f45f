// Stand-in for Firebase components' container (not served here; renamed into this package).
package components;

public interface ComponentContainer {
}
