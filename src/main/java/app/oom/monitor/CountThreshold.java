/*
 * Always-enabled count threshold: a limit of 800, checked 3 times at 15-second intervals, with a
 * zero baseline.
 */
package app.oom.monitor;

import com.kwai.koom.javaoom.monitor.ThresholdValueType;

public class CountThreshold implements Threshold {

  public static final int MAX_COUNT = 800;
  public static final int REPEAT_TIMES = 3;
  /**
   * 15 * 1000 = 15000 ms between checks.
   */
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
