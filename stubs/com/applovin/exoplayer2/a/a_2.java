// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the analytics collector (minified name a_2). No ad video plays, so its dispatch steps have nothing to report.
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void u(b.a_2 eventTime, com.applovin.exoplayer2.an_2.a_2 commands, b listener) {
    }

    public static void G(b.a_2 eventTime, com.applovin.exoplayer2.c.e_2 counters, b listener) {
    }

    public static void T(b.a_2 eventTime, Exception error, b listener) {
    }

    public static void c(b.a_2 eventTime, String value, b listener) {
    }
}
