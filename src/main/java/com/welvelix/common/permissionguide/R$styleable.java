/*
 * Holds one public int array of two attribute resource ids.
 */
package com.welvelix.common.permissionguide;

public final class R$styleable {
    public static final int[] attrs = new int[]{2130968888, 2130968892};
}
