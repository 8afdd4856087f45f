// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a decoder output buffer (minified name k_2).
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
