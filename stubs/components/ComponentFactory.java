// Stand-in for Firebase components' factory (not served here; renamed into this package).
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
