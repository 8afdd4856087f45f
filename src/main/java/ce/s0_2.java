/*
 * Interface extending g_2 and uf.m_2 that exposes a list of rf.a0_2 upper bounds and narrows g()
 * to return rf.s0_2.
 */
package ce;

import java.util.List;

import rf.g1_2;

public interface s0_2 extends g_2, uf.m_2 {
    qf.l_2 M();

    boolean R();

    s0_2 a();

    @Override
    rf.s0_2 g();

    List<rf.a0_2> getUpperBounds();

    int r();

    boolean v();

    g1_2 z();
}
