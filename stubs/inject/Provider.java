// Stand-in for Firebase components' provider (not served here; renamed into this package).
package inject;

public interface Provider {
    Object get();
}
