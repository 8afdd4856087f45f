/*
 * When remote config is ready, registers the permission-access feature in the shared feature
 * registry, stamps the feature manager with the app's init time, and loads the Adjust event
 * configuration. On refresh it only reloads that configuration.
 */
package app.ads.init;

import android.app.Application;

import java.util.HashMap;
import java.util.Iterator;

import app.core.AdjustEventConfig;
import feature.FeatureManager;
import util.IoUtils;
import logging.Logger2;
import permission.PermissionAccessFeature;
import registry.Feature;
import registry.FeatureRegistry;

public final class PermissionInitializer extends AppLifecycleAdapter {
    @Override
    public final void onRemoteConfigReady(Application application) {
        // Creates the FeatureManager singleton with double-checked locking, so concurrent callers
        // share one instance.
        if (FeatureManager.instance == null) {
            synchronized (FeatureManager.class) {
                if (FeatureManager.instance == null) {
                    FeatureManager.instance = new FeatureManager();
                }
            }
        }
        FeatureManager feature = FeatureManager.instance;
        HashMap hashMap = new HashMap();
        hashMap.put("PermissionAccess", new PermissionAccessFeature());
        long initTime = IoUtils.getInitTime(application);
        // The map holds a single entry, so this loop adds just "PermissionAccess" to the registry.
        Iterator it = hashMap.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            FeatureRegistry registry = FeatureRegistry.getInstance();
            Feature value = (Feature) hashMap.get(key);
            registry.features.put(key, value);
        }
        feature.initTime = initTime;
        // Touches AdjustEventConfig so its static state is initialized.
        Logger2 logger = AdjustEventConfig.logger;
        AdjustEventConfig.AdjustEventConfigHolder.loader.load();
    }

    @Override
    public final void onRemoteConfigRefreshed() {
        // Touches AdjustEventConfig so its static state is initialized.
        Logger2 logger = AdjustEventConfig.logger;
        AdjustEventConfig.AdjustEventConfigHolder.loader.load();
    }
}
