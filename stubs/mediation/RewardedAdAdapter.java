// Stand-in for the Google Mobile Ads mediation adapter of a rewarded ad (an ad SDK not used here; renamed into this package): the mediation callback, set once the ad loads (never here).
package mediation;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class RewardedAdAdapter {
    public MediationRewardedAdCallback mediationCallback;
}
