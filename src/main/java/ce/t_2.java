/*
 * Interface extending b with boolean flags, including infix, inline, operator and suspend. It
 * offers substitution through b_4 with a b1_2, and E0 returns a builder for a copy.
 */
package ce;

import java.util.List;

import rf.b1_2;

public interface t_2 extends b {
    boolean B();

    boolean B0();

    boolean D0();

    t_2.a_2<? extends t_2> E0();

    t_2 a();

    t_2 b_4(b1_2 substitutor);

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

    t_2 r0();

    /**
     * Builder whose setters return the builder so calls can be chained, and build() yields a D
     * that extends t_2. f, i and o return the raw builder type, so a chain continuing after them
     * loses its D type.
     */
    interface a_2<D extends t_2> {
        t_2.a_2<D> a(de.h_2 name);

        t_2.a_2<D> b(List<v0_2> parameters);

        D build();

        t_2.a_2<D> c(rf.a0_2 type);

        t_2.a_2<D> d(b.a_2 kind);

        t_2.a_2<D> e();

        t_2.a_2 f();

        t_2.a_2<D> g(k0_2 parameter);

        t_2.a_2<D> h(j_2 owner);

        t_2.a_2 i();

        t_2.a_2<D> j();

        t_2.a_2<D> k(af.e_2 annotations);

        t_2.a_2<D> l(q_2 visibility);

        t_2.a_2<D> m();

        t_2.a_2<D> n(rf.y0 substitution);

        t_2.a_2 o(d_2 descriptor);

        t_2.a_2<D> p(x_2 modality);

        t_2.a_2<D> q();
    }
}
