/*
 * Interface joining k_2 and n_2 that adds boolean queries, narrows getVisibility to q_2, and has p
 * return an x_2.
 */
package ce;

public interface w_2 extends k_2, n_2 {
    boolean W();

    @Override
    q_2 getVisibility();

    boolean isExternal();

    boolean j0();

    x_2 p();
}
