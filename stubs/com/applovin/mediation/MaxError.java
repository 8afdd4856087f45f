// Stand-in for AppLovin MAX (applovin-sdk, an ad SDK not used here): an error; every load of this stand-in answers NO_FILL.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
