// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): playback parameters (minified name ak_2).
package com.applovin.exoplayer2;

public class ak_2 {
}
