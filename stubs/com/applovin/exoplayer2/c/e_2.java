// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): decoder counters (minified name e_2).
package com.applovin.exoplayer2.c;

public final class e_2 {
}
