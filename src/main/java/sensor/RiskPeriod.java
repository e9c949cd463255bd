/*
 * Holds one risk time span as an integer risk type with a start and an end timestamp. The fields
 * are public and can also be read and written through the getters and setters.
 */
package sensor;

/**
 * 风险时段类
 */
public class RiskPeriod {
    public int riskType;
    public long startTimestamp;
    public long endTimestamp;

    /**
     * Stores all three values unchanged. Nothing checks that the start comes before the end, so
     * callers must keep that order themselves.
     */
    public RiskPeriod(int riskType, long startTimestamp, long endTimestamp) {
        this.riskType = riskType;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;
    }

    // getter and setter
    public void setRiskType(int riskType) {
        this.riskType = riskType;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public int getRiskType() {
        return riskType;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

}
