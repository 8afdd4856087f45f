// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): track selections (minified name h_2).
package com.applovin.exoplayer2.j;

public class h_2 {
}
