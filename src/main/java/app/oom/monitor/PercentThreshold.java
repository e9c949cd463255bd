/*
 * Enabled percent threshold whose limit, baseline, repeat count and interval come from the
 * constructor and are read back by the getters.
 */
package app.oom.monitor;

import com.kwai.koom.javaoom.monitor.ThresholdValueType;

public class PercentThreshold implements Threshold {

  /**
   * Public and mutable, so later assignments change what the getters return.
   */
  public float limit;
  public float baseline;
  public int repeatTimes;
  public int intervalMs;

  public PercentThreshold(float limit, float baseline, int repeatTimes, int intervalMs) {
    this.limit = limit;
    this.baseline = baseline;
    this.repeatTimes = repeatTimes;
    this.intervalMs = intervalMs;
  }

  @Override public float getBaseline() {
    return baseline;
  }

  @Override public int getRepeatTimes() {
    return repeatTimes;
  }

  @Override public int getIntervalMs() {
    return intervalMs;
  }

  @Override public boolean isEnabled() {
    return true;
  }

  @Override public float value() {
    return this.limit;
  }

  /**
   * Declared final so that no subclass can report any type other than PERCENT.
   */
  @Override public final ThresholdValueType valueType() {
    return ThresholdValueType.PERCENT;
  }
}
