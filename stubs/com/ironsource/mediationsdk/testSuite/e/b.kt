// Stand-in for the ironSource LevelPlay SDK (an ad SDK not used here): its test suite bridge (minified name b) and the
// bridge's loader b; the test suite is never opened here.
package com.ironsource.mediationsdk.testSuite.e

class b {
    class b {
        companion object {
            @JvmStatic
            fun b(loader: com.ironsource.mediationsdk.testSuite.e.b.b) {
            }
        }
    }

    companion object {
        @JvmStatic
        fun c(bridge: com.ironsource.mediationsdk.testSuite.e.b, message: String) {
        }
    }
}
