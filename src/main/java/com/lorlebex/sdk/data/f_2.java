package com.lorlebex.sdk.data;

/**
 * One extra device field sent with a cloud request: a is its name, b its value.
 */
public final class f_2 {
    public String a = "device_id";
    public String b;
}
