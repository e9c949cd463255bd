package app.oom.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kwai.koom.javaoom.monitor.MonitorType;
import com.kwai.koom.javaoom.monitor.TriggerReason;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MonitorManagerTest {

    static class FakeMonitor implements Monitor {
        final int priority;
        final List<String> log;
        boolean started;

        FakeMonitor(int priority, List<String> log) {
            this.priority = priority;
            this.log = log;
        }

        @Override public TriggerReason getTriggerReason() { return null; }
        @Override public MonitorType getMonitorType() { return MonitorType.HEAP; }
        @Override public boolean isStarted() { return started; }
        @Override public int getPriority() { return priority; }
        @Override public void setThreshold(Threshold threshold) { }
        @Override public void start() { started = true; log.add("start" + priority); }
        @Override public void stop() { started = false; log.add("stop" + priority); }
    }

    @Test
    public void startAllStartsByPriorityAndStopAllStopsEach() {
        List<String> log = new ArrayList<>();
        MonitorManager manager = new MonitorManager();
        FakeMonitor low = new FakeMonitor(1, log);
        FakeMonitor high = new FakeMonitor(5, log);
        manager.addMonitor(low);
        manager.addMonitor(high);
        manager.startAll();
        assertEquals(List.of("start5", "start1"), log);
        assertTrue(low.isStarted());

        manager.stopAll();
        assertFalse(low.isStarted());
        assertFalse(high.isStarted());
        assertEquals(4, log.size());
        assertEquals(2, manager.monitors.size());
    }
}
