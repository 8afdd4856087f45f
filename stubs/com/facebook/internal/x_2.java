// Stand-in for the Facebook SDK (analytics and sign-in, not used here): an internal utility (minified name x_2) with its callback a_2.
package com.facebook.internal;

public final class x_2 {
    public interface a_2 {
    }
}
