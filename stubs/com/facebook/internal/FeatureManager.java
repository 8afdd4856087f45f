// Stand-in for the Facebook SDK (analytics, not used here): its feature switches. The SDK's features are not used in this app, so every feature is off; a check tells
// its callback so once the gatekeepers (none here) are loaded.
package com.facebook.internal;

public final class FeatureManager {
    private FeatureManager() {
    }

    public static boolean isEnabled(Feature feature) {
        return false;
    }

    public enum Feature {
        CrashShield,
        ThreadCheck,
        CrashReport,
        ErrorReport,
        AnrReport
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
