// Stand-in for AppLovin MAX (applovin-sdk, an ad SDK not used here): the "no fill" error every load of this stand-in answers.
package com.applovin.mediation;

final class MaxErrorImpl implements MaxError {
    static final MaxErrorImpl NO_FILL = new MaxErrorImpl(MaxErrorCode.NO_FILL, "No Fill");

    private final int code;
    private final String message;

    private MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
