package adhost;

/**
 * Marks a screen that shows an interstitial ad on its way out.
 */
public interface InterstitialHost {
}
