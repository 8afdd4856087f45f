// Stand-in for AppLovin MAX (applovin-sdk, an ad SDK not used here): error codes.
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int NO_FILL = 204;

    private MaxErrorCode() {
    }
}
