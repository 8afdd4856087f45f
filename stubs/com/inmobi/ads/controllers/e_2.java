// Stand-in for the InMobi SDK (an ad SDK not used here): an ad request (minified name e_2); it is never sent.
package com.inmobi.ads.controllers;

import java.util.Map;

public class e_2 {
    public static void q(e_2 request, byte[] data) {
    }

    public static void u(e_2 request, Map<?, ?> response) {
    }

    public static void s(e_2 request, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void x(a_2 controller, e_2 request, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void t(e_2 request, Map<String, String> headers) {
    }
    public static void o(e_2 request, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void m(e_2 request, String message) {
    }

    public static void n(e_2 request, com.inmobi.ads.banner.a_2 banner) {
    }
}
