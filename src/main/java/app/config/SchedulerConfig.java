package app.config;

import com.google.auto.value.AutoValue;
import java.util.Map;
import java.util.Set;
import sdk.Clock2;
import transport.TransportContext;

@AutoValue
public abstract class SchedulerConfig {

  public abstract Clock2 getClock();

  public abstract Map<TransportContext, BackendConfig> getConfigs();


    /**
     * Delay grows by a factor of 3 per retry, is at least the time left until the given
     * timestamp and is capped at the configured maximum delay.
     */
    public final long computeDelay(TransportContext transportContext, long attemptNumber, int retryNumber) {
        // The time left until the given timestamp; it is negative once the timestamp has passed.
        long clockJitter = attemptNumber - getClock().getTime();
        // The context must have an entry; otherwise config is null and the next line throws
        // NullPointerException.
        BackendConfig config = getConfigs().get(transportContext);

        long baseDelay = config.getBaseDelay();
        int retryNumberMinusOne = retryNumber - 1;
        long safeBase = baseDelay > 1 ? baseDelay : 2;
        // On the first retry the log of zero makes the factor fall back to 1. Example: base 1000,
        // retry 3 gives 1000 × 9 × 1.21 ≈ 10906.
        double log10orRn = Math.max(1, Math.log(10000.0) / Math.log(safeBase * retryNumberMinusOne));
        long retryDelay = (long) (baseDelay * Math.pow(3.0, retryNumberMinusOne) * log10orRn);
        return Math.min(Math.max(retryDelay, clockJitter), config.getMaxDelay());
    }

    @AutoValue
    public abstract static class BackendConfig {
        public abstract long getBaseDelay();

        public abstract Set<Constraint> getRequirements();

        public abstract long getMaxDelay();

        @AutoValue.Builder
        public abstract static class Builder {
        }

    }

  /**
   * The Constraint enum specifies constraints placed on when a job may run.
   */
  public enum Constraint {
    /** The device must be on an unmetered network */
    NETWORK_UNMETERED,

    /** The device must be idle */
    DEVICE_IDLE,

    /** The device must be charging */
    DEVICE_CHARGING;

    Constraint() {}
  }
}
