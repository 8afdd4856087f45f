// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a consumer of a value (minified name h_2).
package com.applovin.exoplayer2.l;

public interface h_2<T> {
    void accept(T t);
}
