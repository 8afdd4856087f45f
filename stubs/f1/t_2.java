// Stand-in for the Facebook SDK's HTTP method (minified name t_2; the SDK is not used here).
package f1;

public enum t_2 {
    GET,
    POST,
    DELETE
}
