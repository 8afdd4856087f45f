// Stand-in for the Facebook SDK's suggested-events predictor (analytics, not used here; renamed into this package). No on-device model is downloaded here, so no event is predicted.
package eventprediction;

public final class EventPredictor {
    private EventPredictor() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Predicts and logs the app event behind a clicked button: no model, so nothing is logged. */
        public static void processEvent(String queriedEvent, String buttonText, float[] dense) {
        }
    }
}
