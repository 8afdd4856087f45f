// Stand-in for the InMobi SDK (an ad SDK not used here): told when initialising ends; a non-null error means it failed.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
