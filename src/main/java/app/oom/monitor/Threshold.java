package app.oom.monitor;

import com.kwai.koom.javaoom.monitor.ThresholdValueType;

/**
 * Implemented by fixed count and memory limits and by a configurable percent limit; the interval
 * is in milliseconds.
 */
public interface Threshold {
  /**
   * @return baseline value
   */
  float getBaseline();

  /**
   * @return repeat times
   */
  int getRepeatTimes();

  /**
   * @return interval in ms
   */
  int getIntervalMs();

  /**
   * @return Whether SHOULD do this monitor.
   */
  boolean isEnabled();

  /**
   * @return Threshold value.
   */
  float value();

  /**
   * @return Threshold value type.
   */
  ThresholdValueType valueType();
}
