// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the analytics listener (minified name b) and its event time a_2.
package com.applovin.exoplayer2.a;

public interface b {
    final class a_2 {
    }
}
