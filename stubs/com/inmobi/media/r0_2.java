// Stand-in for the InMobi SDK (an ad SDK not used here): its app set id holder (minified name r0_2); the id is not kept.
package com.inmobi.media;

import com.google.android.gms.appset.AppSetIdInfo;

public final class r0_2 {
    private r0_2() {
    }

    public static void a(AppSetIdInfo info) {
    }
}
