// Stand-in for the Firebase data transport (not served here): a shared marker (minified name b).
package o3;

public final class b {
}
