// Stand-in for the Firebase data transport's SQLite store (not served here; minified name p_2). The app sends no transport events; dropped counts handed to it are not kept.
package y3;

public class p_2 {
    public void b(long count, u3.c_2.a_2 reason, String logSource) {
    }

    /** A step run on the store's database (minified name a_2). */
    public interface a_2 {
        Object apply(Object input);
    }
}
