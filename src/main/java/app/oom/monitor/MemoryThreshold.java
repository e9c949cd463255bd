/*
 * Byte-based memory threshold of 100 MB, checked 3 times at 5-second intervals; it is turned off
 * because isEnabled returns false.
 */
package app.oom.monitor;

import com.kwai.koom.javaoom.monitor.ThresholdValueType;

public class MemoryThreshold implements Threshold {

  public static final int LIMIT_MB = 100;
  public static final int REPEAT_TIMES = 3;
  public static final int INTERVAL_MS = 5 * 1000;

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
    return false;
  }

  @Override public float value() {
    // LIMIT_MB is multiplied by the library's MB constant, which turns 100 into a byte count.
    return LIMIT_MB * com.kwai.koom.javaoom.common.hundredtwelvektvli_2.hundredtwelvektvli_3.MB;
  }

  @Override public ThresholdValueType valueType() {
    return ThresholdValueType.BYTES;
  }
}
