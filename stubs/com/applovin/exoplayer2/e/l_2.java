// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): an extractors factory (minified name l_2).
package com.applovin.exoplayer2.e;

public class l_2 {
}
