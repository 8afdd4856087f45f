/*
 * Interface extending u0_2 with three boolean queries and n0, which returns an ff.g_2 of any type.
 */
package ce;

public interface w0_2 extends u0_2 {
    boolean N();

    boolean Z();

    ff.g_2<?> n0();

    boolean v0();
}
