// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the analytics collector (minified name a_2). No ad video plays, so its dispatch steps have nothing to report.
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void u(b.a_2 eventTime, com.applovin.exoplayer2.an_2.a_2 commands, b listener) {
    }

    public static void G(b.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b listener) {
    }

    public static void q(b.a_2 eventTime, b listener) {
    }

    public static void g0(b.a_2 eventTime, com.applovin.exoplayer2.ak_2 parameters, b listener) {
    }

    public static void d0(b.a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata, b listener) {
    }

    public static void h0(b.a_2 eventTime, com.applovin.exoplayer2.h.m_2 loadData, b listener) {
    }

    public static void L(b.a_2 eventTime, com.applovin.exoplayer2.h.j_2 loadEventInfo, com.applovin.exoplayer2.h.m_2 loadData, b listener) {
    }

    public static void M(a_2 collector, com.applovin.exoplayer2.an_2 player, b listener, com.applovin.exoplayer2.l.m_2 flags) {
    }

    public static void N(b.a_2 eventTime, com.applovin.exoplayer2.h.ad_2 trackGroups, com.applovin.exoplayer2.j.h_2 selections, b listener) {
    }

    public static void T(b.a_2 eventTime, Exception error, b listener) {
    }

    public static void c(b.a_2 eventTime, String value, b listener) {
    }

    public static void E(b.a_2 eventTime, String value, b listener) {
    }

    public static void j0(b.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b listener) {
    }

    public static void o(b.a_2 eventTime, Exception error, b listener) {
    }

    public static void K(b.a_2 eventTime, Exception error, b listener) {
    }

    public static void V(b.a_2 eventTime, com.applovin.exoplayer2.ac_2 metadata, b listener) {
    }

    public static void v(b.a_2 eventTime, com.applovin.exoplayer2.m.o_2 size, b listener) {
    }

    public static void k(b.a_2 eventTime, com.applovin.exoplayer2.am_2 parameters, b listener) {
    }

    public static void P(b.a_2 p0, b p1) {
    }

    public static void Q(b.a_2 p0, float p1, b p2) {
    }

    public static void R(b.a_2 p0, com.applovin.exoplayer2.c.e_2 p1, b p2) {
    }

    public static void Y(b.a_2 p0, boolean p1, b p2) {
    }

    public static void Z(b.a_2 p0, int p1, b p2) {
    }

    public static void d(b.a_2 p0, boolean p1, int p2, b p3) {
    }

    public static void i(b.a_2 p0, boolean p1, b p2) {
    }

    public static void j(b.a_2 p0, long p1, b p2) {
    }

    public static void l(b.a_2 p0, com.applovin.exoplayer2.v_2 p1, com.applovin.exoplayer2.c.h_2 p2, b p3) {
    }

    public static void m(b.a_2 p0, b p1) {
    }

    public static void n(b.a_2 p0, int p1, b p2) {
    }

    public static void s(b.a_2 p0, com.applovin.exoplayer2.c.e_2 p1, b p2) {
    }

    public static void x(b.a_2 p0, Exception p1, b p2) {
    }
}
