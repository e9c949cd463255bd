/*
 * Contract for a monitor that can be started, stopped, prioritised and given a Threshold.
 */
package app.oom.monitor;

import com.kwai.koom.javaoom.monitor.MonitorType;
import com.kwai.koom.javaoom.monitor.TriggerReason;

public interface Monitor {
  TriggerReason getTriggerReason();
  MonitorType getMonitorType();
  boolean isStarted();
  int getPriority();
  void setThreshold(Threshold threshold);
  void start();
  void stop();
}
