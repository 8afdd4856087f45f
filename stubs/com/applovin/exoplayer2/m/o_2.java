// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a video size (minified name o_2).
package com.applovin.exoplayer2.m;

public final class o_2 {
}
