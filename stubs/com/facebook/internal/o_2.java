// Stand-in for the Facebook SDK (analytics, not used here): an application's fetched settings (minified name o_2).
package com.facebook.internal;

public final class o_2 {
    /** The SDK's warning text for this application, if the settings carry one. */
    public final String j;

    public o_2(String warning) {
        this.j = warning;
    }
    /** Whether the server turned app indexing on: no settings are fetched here, so it stays off. */
    public boolean h;
}
