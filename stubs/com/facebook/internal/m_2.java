// Stand-in for the Facebook SDK (analytics, not used here): a feature check waiting for the gatekeepers (minified name m_2): once they are loaded it tells the callback
// whether the feature is on.
package com.facebook.internal;

public final class m_2 {
    private final FeatureManager.Callback callback;
    private final FeatureManager.Feature feature;

    public m_2(FeatureManager.Callback callback, FeatureManager.Feature feature) {
        this.callback = callback;
        this.feature = feature;
    }

    /** The gatekeepers are loaded. */
    public void a() {
        callback.onCompleted(FeatureManager.isEnabled(feature));
    }
}
