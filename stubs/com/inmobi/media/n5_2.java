// Stand-in for the InMobi SDK (an ad SDK not used here): the SDK's ad unit (minified name n5_2); its posted steps run for an ad that never loads here.
package com.inmobi.media;

public class n5_2 {
    public static void a(n5_2 unit, int value) {
    }

    public static void b(n5_2 unit, boolean flag, String text) {
    }

    public static void b(n5_2 unit, String first, String second) {
    }

    public static void d(n5_2 unit, String first, String second) {
    }

    public static void e(n5_2 unit, String first, String second) {
    }

    public static void c(n5_2 unit, String text) {
    }

    public static void c(n5_2 unit, String first, String second) {
    }

    public static void a(n5_2 unit, String first, String second) {
    }

    public static void b(n5_2 unit, String url) {
    }
}
