// Stand-in for the InMobi SDK (an ad SDK not used here): an event tracker's request (minified name b2_2); nothing is tracked here.
package com.inmobi.media;

public class b2_2 {
}
