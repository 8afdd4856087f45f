// Stand-in for the Firebase data transport's event store limits (not served here; minified name e_2): its default config a, with the byte limit b_3.
package y3;

public final class e_2 {
    public static final e_2 a = new e_2(10L * 1024 * 1024);

    public final long b_3;

    public e_2(long maxStorageSizeInBytes) {
        this.b_3 = maxStorageSizeInBytes;
    }
}
