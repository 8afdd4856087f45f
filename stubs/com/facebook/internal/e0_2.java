// Stand-in for the Facebook SDK (analytics, not used here): its argument checks (minified name e0_2).
package com.facebook.internal;

import java.util.Collection;

public final class e0_2 {
    private e0_2() {
    }

    /** A collection that must hold at least one element and no null. */
    public static void c(Collection<?> collection) {
        if (collection.isEmpty()) {
            throw new IllegalArgumentException("Container cannot be empty");
        }
        for (Object element : collection) {
            if (element == null) {
                throw new NullPointerException("Container cannot contain null values");
            }
        }
    }
}
