/*
 * Immutable value implementation of SchedulerConfig that holds a clock and a map from transport
 * context to backend settings. Equality, hashing and text form are built from those two fields.
 */
package app.config;

import java.util.Map;
import sdk.Clock2;
import transport.TransportContext;

public final class SchedulerConfigValue extends SchedulerConfig {

  public final Clock2 clock;

  public final Map<TransportContext, BackendConfig> values;

  /**
   * Both arguments are rejected with NullPointerException when null, so equals, hashCode and
   * toString can use the fields without checks.
   */
  public SchedulerConfigValue(Clock2 clock, Map<TransportContext, BackendConfig> values) {
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.clock = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.values = values;
  }

  @Override
  public final Clock2 getClock() {
    return clock;
  }

  @Override
  public final Map<TransportContext, BackendConfig> getConfigs() {
    return values;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any SchedulerConfig through its getters, so another implementation with an
    // equal clock and map counts as equal.
    if (o instanceof SchedulerConfig) {
      SchedulerConfig that = (SchedulerConfig) o;
      return (this.clock.equals(that.getClock())) && (this.values.equals(that.getConfigs()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the two field hashes with the multiplier 1000003, in the order that equals compares
    // them.
    int h = 1;
    h *= 1000003;
    h ^= this.clock.hashCode();
    h *= 1000003;
    h ^= this.values.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "SchedulerConfig{"
        + "clock=" + clock + ", "
        + "values=" + values
        + "}";
  }

}
