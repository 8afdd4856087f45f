package admodel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsConfig;
import com.velvotra.core.AdsFacade;

/**
 * Builds the facade over one mediation SDK.
 */
public interface AdsFacadeBuilder {
    @NonNull
    AdsFacade create(@NonNull Context context, @NonNull AdsConfig adsConfig);
}
