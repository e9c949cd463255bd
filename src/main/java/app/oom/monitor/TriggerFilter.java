package app.oom.monitor;

import com.kwai.koom.javaoom.monitor.MonitorType;
import com.kwai.koom.javaoom.monitor.TriggerReason;

/**
 * Filter that decides whether SHOULD do following actions.
 */
public interface TriggerFilter {
  /**
   * Filters are added through MonitorManager.addTriggerFilter and are held by its dispatcher.
   */
  boolean shouldTrigger(MonitorType monitorType, TriggerReason reason);
}
