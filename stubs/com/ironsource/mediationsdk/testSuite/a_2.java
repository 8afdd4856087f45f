// Stand-in for the ironSource LevelPlay SDK (an ad SDK not used here): its test suite controller (minified name a_2); the test suite is never opened here.
package com.ironsource.mediationsdk.testSuite;

public class a_2 {
    public static void c(a_2 controller, TestSuiteActivity activity) {
    }
}
