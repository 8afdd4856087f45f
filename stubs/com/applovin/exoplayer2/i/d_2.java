// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a decoder (minified name d_2) that takes back its output buffers.
package com.applovin.exoplayer2.i;

public class d_2 {
    public void a(k_2 buffer) {
    }
}
