// Stand-in for the ironSource LevelPlay SDK (an ad SDK not used here): the SDK's integration test screen; its step d closes it.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;

public class TestSuiteActivity extends Activity {
    public static void d(TestSuiteActivity activity) {
        activity.finish();
    }
}
