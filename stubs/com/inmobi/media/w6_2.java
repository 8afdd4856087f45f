// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit (minified name w6_2).
package com.inmobi.media;

public class w6_2 {
}
