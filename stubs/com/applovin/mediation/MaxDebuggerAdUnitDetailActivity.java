// Stand-in for AppLovin MAX (applovin-sdk, an ad SDK not used here): a screen of the mediation debugger.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
}
