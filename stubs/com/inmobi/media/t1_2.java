// Stand-in for the InMobi SDK (an ad SDK not used here): its view snapshot helper (minified name t1_2): draws the view into the canvas and releases the waiting latch.
package com.inmobi.media;

import android.graphics.Canvas;
import android.view.View;

import java.util.concurrent.CountDownLatch;

public class t1_2 {
    public static void a(View view, Canvas canvas, CountDownLatch latch) {
        try {
            view.draw(canvas);
        } finally {
            latch.countDown();
        }
    }
}
