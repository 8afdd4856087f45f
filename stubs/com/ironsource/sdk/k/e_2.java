// Stand-in for the ironSource LevelPlay SDK (an ad SDK not used here): an SDK web controller (minified name e_2, with its handler b); its click step has nothing to do here.
package com.ironsource.sdk.k;

import android.view.View;

public class e_2 {
    public static void b(e_2 controller, b handler, View view) {
    }

    public static class b {
    }
}
