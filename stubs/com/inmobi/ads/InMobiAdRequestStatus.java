// Stand-in for the InMobi SDK (an ad SDK not used here): why an ad request ended; NO_FILL is what this stand-in answers.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_FILL,
        INTERNAL_ERROR
    }

    private final StatusCode statusCode;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return statusCode == StatusCode.NO_FILL ? "No fill" : "Internal error";
    }
}
