package adevent;

import androidx.annotation.NonNull;

import ads.AdType;

/**
 * One paid ad impression as the ad SDK reports it (impression-level revenue data). The reporters read it
 * under several names: value and revenue are the same amount, adUnit and adUnitId the same unit, placement and
 * placementName the same placement.
 */
public final class AdImpressionInfo {
    public AdType adType;
    /** Where the ad came from, e.g. "applovin_max" or "admob_native". */
    public String adSource;
    /** Mediation platform, e.g. "appLovin" or "admob". */
    public String platform;
    /** Network that served the ad. */
    public String network;
    public String adUnitId;
    public String adUnit;
    public String placementName;
    public String placement;
    public double value;
    public Double revenue;
    public String currency;
    public String precision;
    public String countryCode;

    public AdImpressionInfo(@NonNull AdType adType, String adSource, String platform, String network, String adUnitId,
                            String placement, double value, String currency, String precision, String countryCode) {
        this.adType = adType;
        this.adSource = adSource;
        this.platform = platform;
        this.network = network;
        this.adUnitId = adUnitId;
        this.adUnit = adUnitId;
        this.placementName = placement;
        this.placement = placement;
        this.value = value;
        this.revenue = value;
        this.currency = currency;
        this.precision = precision;
        this.countryCode = countryCode;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdImpressionInfo{adType=" + adType + ", adSource=" + adSource + ", platform=" + platform + ", network=" + network
                + ", adUnitId=" + adUnitId + ", placement=" + placement + ", value=" + value + ", currency=" + currency
                + ", precision=" + precision + ", countryCode=" + countryCode + "}";
    }
}
