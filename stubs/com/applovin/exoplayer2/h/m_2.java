// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): media load data (minified name m_2).
package com.applovin.exoplayer2.h;

public final class m_2 {
}
