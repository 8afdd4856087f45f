// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit callback (minified name v7_2).
package com.inmobi.media;

public class v7_2 {
}
