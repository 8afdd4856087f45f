// Stand-in for the AppLovin SDK (an ad SDK not used here): the mediation debugger's waterfall screen helper (minified name c_2); the debugger screens are never opened here.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.mediation.debugger.b.a.a_2;
import com.applovin.impl.sdk.o_2;
import com.applovin.mediation.MaxDebuggerWaterfallKeywordsActivity;

public class c_2 {
    public static void b(a_2 adUnit, com.applovin.impl.mediation.debugger.ui.d.a_2 item, o_2 sdk, MaxDebuggerWaterfallKeywordsActivity activity) {
    }
}
