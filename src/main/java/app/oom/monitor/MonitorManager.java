/*
 * Keeps a list of monitors and a TriggerDispatcher; starting all hands the list to the dispatcher,
 * while stopping all stops each monitor and then the dispatcher.
 */
package app.oom.monitor;

import java.util.ArrayList;
import java.util.List;

/**
 * None thread-safe.
 */
public class MonitorManager {

  public List<Monitor> monitors = new ArrayList<>();

  public TriggerDispatcher dispatcher = new TriggerDispatcher();

  public void addMonitor(Monitor monitor) {
    monitors.add(monitor);
  }

  public void startMonitor(Monitor monitor) {
    monitor.start();
  }

  public void stopMonitor(Monitor monitor) {
    monitor.stop();
  }

  public void startAll() {
    // Monitors are not started here; the dispatcher receives the whole list.
    dispatcher.start(monitors);
  }

  public void stopAll() {
    for (Monitor monitor : monitors) {
      monitor.stop();
    }
    // Stopped after every monitor has been stopped.
    dispatcher.stop();
  }

  public void removeMonitor(Monitor monitor) {
    monitors.remove(monitor);
  }

  public void addTriggerFilter(TriggerFilter filter) {
    dispatcher.addFilter(filter);
  }
}
