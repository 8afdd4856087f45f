// Stand-in for the InMobi SDK (an ad SDK not used here): an ad video event (minified name s1_2).
package com.inmobi.media;

public class s1_2 {
}
