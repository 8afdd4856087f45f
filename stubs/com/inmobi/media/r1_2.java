// Stand-in for the InMobi SDK (an ad SDK not used here): the ad video playback controller (minified name r1_2). No ad video plays, so its step a (a video event) has nothing to report.
package com.inmobi.media;

public class r1_2 {
    public static void a(r1_2 controller, s1_2 event) {
    }
}
