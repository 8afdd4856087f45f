// Stand-in for the Facebook SDK (analytics, not used here): an app event (minified name d_2).
package com.facebook.appevents;

public class d_2 {
}
