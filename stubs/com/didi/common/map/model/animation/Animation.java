// Stands in for the common map SDK's marker animation base: a duration in milliseconds.
package com.didi.common.map.model.animation;

public abstract class Animation {
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
