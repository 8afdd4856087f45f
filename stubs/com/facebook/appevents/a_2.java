// Stand-in for the Facebook SDK (analytics, not used here): the access token and application id pair events are kept under (minified name a_2).
package com.facebook.appevents;

public final class a_2 {
}
