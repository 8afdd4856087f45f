// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a media format (minified name v_2).
package com.applovin.exoplayer2;

public class v_2 {
}
