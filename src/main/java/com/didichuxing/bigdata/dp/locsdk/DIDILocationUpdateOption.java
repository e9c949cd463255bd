package com.didichuxing.bigdata.dp.locsdk;

/**
 * How often and for whom locations are delivered: the interval mode, the module key (tag) that
 * authorises the caller, and whether reverse geocoding is wanted.
 */
public class DIDILocationUpdateOption {

    public enum IntervalMode {
        SUPER_HIGH_FREQUENCY(500L),
        HIGH_FREQUENCY(1000L),
        NORMAL(3000L),
        BATTERY_SAVE(9000L),
        MORE_BATTERY_SAVE(36000L);

        private final long value;

        IntervalMode(long value) {
            this.value = value;
        }

        public long getValue() {
            return value;
        }
    }

    private IntervalMode intervalMode = IntervalMode.NORMAL;
    private String moduleKey;
    private boolean reverseGeoEnabled;
    private String extra;

    public IntervalMode getIntervalMode() {
        return intervalMode;
    }

    public void setIntervalMode(IntervalMode intervalMode) {
        this.intervalMode = intervalMode;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void hundredtwelveefkcljju(String moduleKey) {
        setModuleKey(moduleKey);
    }

    public void hundredtwelvefsguq(IntervalMode intervalMode) {
        setIntervalMode(intervalMode);
    }

    /** Extra parameters passed on to the location server. */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    /** Same as the module key. */
    public void setTag(String tag) {
        this.moduleKey = tag;
    }

    public boolean isReverseGeoEnabled() {
        return reverseGeoEnabled;
    }

    public void setReverseGeoEnabled(boolean reverseGeoEnabled) {
        this.reverseGeoEnabled = reverseGeoEnabled;
    }

    @Override
    public String toString() {
        return "Option{" + intervalMode + ", " + moduleKey + "}";
    }
}
