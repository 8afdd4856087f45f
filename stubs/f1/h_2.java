// Stand-in for the Facebook SDK's exception (minified name h_2; the SDK is not used here).
package f1;

public class h_2 extends RuntimeException {
    public h_2(String message) {
        super(message);
    }
}
