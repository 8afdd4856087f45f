// Stand-in for Firebase components' provider of a value (not served here; renamed into this package).
package providers;

public interface ProviderResult {
    Object get();
}
