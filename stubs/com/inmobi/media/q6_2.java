// Stand-in for the InMobi SDK (an ad SDK not used here): an SDK model (minified name q6_2).
package com.inmobi.media;

public class q6_2 {
}
