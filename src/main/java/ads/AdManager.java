package ads;

/**
 * The default native ad style: the ad SDK renders the ad with its own layout, so no app layout is given.
 */
public final class AdManager implements NativeAdStyle {
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    @Override
    public int getLayoutResId() {
        return 0;
    }
}
