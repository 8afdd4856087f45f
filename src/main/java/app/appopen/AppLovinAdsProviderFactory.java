/*
 * Creates a new AppLovinAdsProvider on each create call, passing the context and config straight
 * through; it keeps no state of its own.
 */
package app.appopen;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsConfig;
import com.velvotra.core.AdsFacade;

import admodel.AdsFacadeBuilder;

public class AppLovinAdsProviderFactory implements AdsFacadeBuilder {
    @Override
    public @NonNull AdsFacade create(@NonNull Context context, @NonNull AdsConfig adsConfig) {
        return new AppLovinAdsProvider(context, adsConfig);
    }
}
