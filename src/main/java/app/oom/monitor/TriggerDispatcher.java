package app.oom.monitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Starts the monitors in priority order (highest first), stops them again, and keeps the filters
 * a trigger must pass.
 */
public class TriggerDispatcher {

  public final List<Monitor> started = new ArrayList<>();
  public final List<TriggerFilter> filters = new ArrayList<>();

  public void start(List<Monitor> monitors) {
    List<Monitor> ordered = new ArrayList<>(monitors);
    Collections.sort(ordered, new Comparator<Monitor>() {
      @Override
      public int compare(Monitor a, Monitor b) {
        return Integer.compare(b.getPriority(), a.getPriority());
      }
    });
    for (Monitor monitor : ordered) {
      if (!monitor.isStarted()) {
        monitor.start();
      }
      if (!started.contains(monitor)) {
        started.add(monitor);
      }
    }
  }

  public void stop() {
    for (Monitor monitor : started) {
      if (monitor.isStarted()) {
        monitor.stop();
      }
    }
    started.clear();
  }

  public void addFilter(TriggerFilter filter) {
    filters.add(filter);
  }
}
