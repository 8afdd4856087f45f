// Stand-in for the Facebook SDK's on-device model runner (analytics, not used here; renamed into this package). No model is downloaded here, so a call yields no result.
package model;

public final class NativeIntegrity {
    private NativeIntegrity() {
    }

    public enum NativeFeature {
        MTML_INTEGRITY_DETECT,
        MTML_APP_EVENT_PREDICTION
    }

    public static String[] call(NativeFeature feature, float[][] denses, String[] texts) {
        return null;
    }
}
