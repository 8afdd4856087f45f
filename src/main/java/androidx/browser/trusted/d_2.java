/*
 * Holds three static methods whose bodies are empty, so calling them does nothing.
 */
package androidx.browser.trusted;

public final class d_2 {
    public static void k() {
    }

    public static void q() {
    }

    public static void s() {
    }
}
