// Stand-in for Firebase's JSON data encoder (not served here; renamed into this package).
package json;

public interface DataEncoder {
}
