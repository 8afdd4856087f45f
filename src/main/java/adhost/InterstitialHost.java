package adhost;

/**
 * A screen that shows an interstitial ad on the way out and is told when the user is back from it.
 */
public interface InterstitialHost {
    String getInterstitialScene();

    void onAdReturned();
}
