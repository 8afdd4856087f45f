package com.lorlebex.sdk.data;

/**
 * The cloud scanner's record of one scanned file: d is its path, c its MD5, g the threat level
 * (0 clean up to 10; above 7 a detection) and j the detection label.
 */
public final class b {
    public final String a;
    public final String b;
    public String c;
    public String d;
    public int g;
    public String j;

    public b(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
