// Stand-in for the Unity Ads SDK (an ad SDK not used here): keeps the last ad token in memory (minified step a
// stores one).
package com.unity3d.services.ads.token;

public final class InMemoryTokenStorage {
    private static volatile String token;

    private InMemoryTokenStorage() {
    }

    public static void a(String newToken) {
        token = newToken;
    }
}
