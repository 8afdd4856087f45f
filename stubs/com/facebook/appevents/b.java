// Stand-in for the Facebook SDK (analytics, not used here): a step run on its app events executor (minified name b); nothing is logged here.
package com.facebook.appevents;

public final class b implements Runnable {
    public final int mode;

    public b(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
    }
}
