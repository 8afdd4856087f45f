// Stand-in for the Facebook SDK (analytics, not used here): its utility object (minified name d0_2).
package com.facebook.internal;

public final class d0_2 {
    public static final d0_2 a = new d0_2();
}
