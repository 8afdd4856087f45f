// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): load event information (minified name j_2).
package com.applovin.exoplayer2.h;

public class j_2 {
}
