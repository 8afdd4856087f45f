// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): a flag set (minified name m_2).
package com.applovin.exoplayer2.l;

public final class m_2 {
}
