// Stand-in for Guava's Supplier as bundled in AndroidX Media3 (not served here; renamed into this package).
package suppliers;

public interface ValueSupplier {
    Object get();
}
