// Stand-in for the AppLovin SDK (an ad SDK not used here): the mediation debugger's ad unit list (minified name d_2); the debugger screens are never opened here.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.b.a.a_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

public class d_2 {
    public static void b(a_2 adUnit, o_2 sdk, MaxDebuggerAdUnitDetailActivity activity) {
    }

    public static void d(a_2 adUnit, o_2 sdk, com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity activity) {
    }
}
