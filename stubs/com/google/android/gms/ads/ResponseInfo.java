// Stand-in for Google Mobile Ads (play-services-ads, not served here): response details of a loaded ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String responseId;
    private final String adapterClassName;

    public ResponseInfo(String responseId, String adapterClassName) {
        this.responseId = responseId;
        this.adapterClassName = adapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }
}
