package com.lorlebex.sdk.data;

/**
 * A signing certificate of a package: c the issuer, d and e the validity bounds in Unix seconds,
 * f the serial number in hex.
 */
public final class a {
    public String c;
    public long d;
    public long e;
    public String f;
}
