// Stand-in for the MAS quality SDK's measurement base (metric.Measurement): one timed,
// named sample of a kind.
package metric;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

public class Measurement {
    public final MeasurementType type;
    public String name;
    public long startTime;
    public long endTime;
    public long duration;

    public Measurement(MeasurementType type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
