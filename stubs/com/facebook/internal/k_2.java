// Stand-in for the Facebook SDK (analytics, not used here): an internal loader (minified name k_2); its step has nothing to load.
package com.facebook.internal;

public class k_2 {
    public static void f(k_2 loader) {
    }
}
