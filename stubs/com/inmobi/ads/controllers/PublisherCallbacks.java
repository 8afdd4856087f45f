// Stand-in for the InMobi SDK (an ad SDK not used here): the callbacks an ad unit reports to its publisher view.
package com.inmobi.ads.controllers;

public abstract class PublisherCallbacks {
    public void onAdLoadFailed(com.inmobi.ads.InMobiAdRequestStatus status) {
    }
}
