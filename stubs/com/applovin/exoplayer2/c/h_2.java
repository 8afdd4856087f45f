// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a decoder reuse evaluation (minified name h_2).
package com.applovin.exoplayer2.c;

public class h_2 {
}
