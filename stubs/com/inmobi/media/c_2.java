// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit (minified name c_2).
package com.inmobi.media;

public class c_2 {
}
