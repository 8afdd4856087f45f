package ads;

import androidx.annotation.NonNull;

/**
 * Whether an ad may be loaded or shown now (Pro users and disabled ads never see one).
 */
public interface AdUnitConfig {
    boolean canShowAd(@NonNull AdType adType);

    boolean canShowAdInScene(@NonNull AdType adType, @NonNull String scene);
}
