// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a progressive media extractor (minified name s_2) and its factory a_2.
package com.applovin.exoplayer2.h;

public interface s_2 {
    interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}
