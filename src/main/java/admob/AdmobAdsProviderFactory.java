package admob;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsConfig;
import com.velvotra.core.AdsFacade;

import admodel.AdsFacadeBuilder;

/**
 * Builds the AdMob-backed AdsFacade, used when remote config names "admob" as the ad vendor.
 */
public final class AdmobAdsProviderFactory implements AdsFacadeBuilder {
    @NonNull
    @Override
    public AdsFacade create(@NonNull Context context, @NonNull AdsConfig adsConfig) {
        return new AdmobAdsProvider(context, adsConfig);
    }
}
