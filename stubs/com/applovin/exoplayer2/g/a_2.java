// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): timed metadata (minified name a_2).
package com.applovin.exoplayer2.g;

public class a_2 {
}
