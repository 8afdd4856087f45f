// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a media metadata value (minified name ac_2).
package com.applovin.exoplayer2;

public final class ac_2 {
}
