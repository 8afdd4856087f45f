// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): the DRM session manager (minified name h_2); a_2 is a reference to a session, released when done, and its
// step b is the empty reference's release, which has nothing to free.
package com.applovin.exoplayer2.d;

public interface h_2 {
    interface a_2 {
        void release();

        static void b() {
        }
    }
}
