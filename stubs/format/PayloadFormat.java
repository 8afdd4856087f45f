// Stand-in for the Firebase data transport's payload encoding name (not served here; renamed into this package).
package format;

public final class PayloadFormat {
    public final String name;

    public PayloadFormat(String name) {
        this.name = name;
    }
}
