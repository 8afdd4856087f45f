package com.lorlebex.sdk.data;

/**
 * The server region of the cloud scanner.
 */
public enum e_2 {
    INTL,
    CHN,
    BAIDU
}
