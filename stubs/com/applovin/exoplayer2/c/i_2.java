// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a decoder output buffer (minified name i_2) and its owner a_2.
package com.applovin.exoplayer2.c;

public class i_2 {
    public interface a_2 {
        void releaseOutputBuffer(i_2 buffer);
    }
}
