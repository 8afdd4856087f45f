// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a simple decoder (minified name c_2); no ad video is decoded here.
package com.applovin.exoplayer2.i;

public class c_2 {
    public static void a(c_2 decoder, k_2 buffer) {
    }
}
