// Stand-in for the Firebase data transport's payload encoding (not served here; renamed into this package): an encoding name.
package transport;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
