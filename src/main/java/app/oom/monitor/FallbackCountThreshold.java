/*
 * Always-enabled count threshold with the same values as CountThreshold: a limit of 800, 3 repeats
 * 15 seconds apart, zero baseline.
 */
package app.oom.monitor;

import com.kwai.koom.javaoom.monitor.ThresholdValueType;

public class FallbackCountThreshold implements Threshold {

  public static final int MAX_COUNT = 800;
  public static final int REPEAT_TIMES = 3;
  public static final int INTERVAL_MS = 15 * 1000;

  @Override public float getBaseline() {
    return 0;
  }

  @Override public int getRepeatTimes() {
    return REPEAT_TIMES;
  }

  @Override public int getIntervalMs() {
    return INTERVAL_MS;
  }

  @Override public boolean isEnabled() {
    return true;
  }

  @Override public float value() {
    return MAX_COUNT;
  }

  @Override public ThresholdValueType valueType() {
    return ThresholdValueType.COUNT;
  }
}
